/*
 * Builds the ice rink home screen: a header, a cover image sized from the screen width, and five
 * tappable rows. A single click handler routes each row. The phone row fetches a fixed shop's
 * details and dials its number. Another row opens the groupon list. The three query rows run only
 * for a logged-in user and ask IceInformationDataSocrce for course, identity or VIP data. Every
 * request shows a cancelable progress dialog held in the shared dialog field. Each response closes
 * that dialog, then either opens a detail activity with the returned entity or shows a "no data
 * found" alert.
 */
package com.garravio.mallcoo.wxc.icerink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.dialog.LoadingDialog;
import com.garravio.mallcoo.entity.CourseApiEntity;
import com.garravio.mallcoo.entity.IdentityInfoApiEntity;
import com.garravio.mallcoo.entity.ShopDeatilApiEntity;
import com.garravio.mallcoo.entity.ShopDeatilEntity;
import com.garravio.mallcoo.entity.VipInfoApiEntity;
import com.garravio.mallcoo.groupon.GrouponListActivityV2;
import com.garravio.mallcoo.shop.v3.model.ShopDeatilDataSource;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.app.UserUtil;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.widget.header.Header;
import com.garravio.mallcoo.widget.v2.McImageView;
import com.garravio.mallcoo.wxc.model.IceInformationDataSocrce;

/**
 * 冰场首页
 */
public class IceRinkActivity extends BaseActivity implements OnClickListener {

    private Header mHeader;
    private View mLinearLayoutConsultation, mLinearLayoutOnlineConsultation;

    private View mLinearLayoutIdentityQuery, mLinearLayoutCourseQuery, mLinearLayoutVipQuery;

    private McImageView mImageViewCover;

    /**
     * Created once in onCreate and shared by the three query methods, so all of their requests go
     * through the same tagged data source.
     */
    private IceInformationDataSocrce dataSocrce;
    /**
     * Reassigned by every request method, so the cancel button and the response callback close
     * whichever dialog the field holds at that moment.
     */
    private LoadingDialog dialog;

    /**
     * Filled by getUISize; screenHeight is derived from screenWidth, not from the display height.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Starts at 0 and is only changed in getTel, based on the API setting.
     */
    private int shopId = 0;

    /**
     * Starts the screen with no extras; nothing here reads intent data.
     */
    public static void luach(Context context) {
        Intent intent = new Intent(context, IceRinkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ice_rink_activity);

        // Must exist before any click can reach getCourse, getIdentityData or getVipInfo, which
        // all call it without a null check.
        dataSocrce = new IceInformationDataSocrce();

        initViews();
        initListeners();
    }

    /**
     * Gives the cover a width-to-height ratio of 1.7. For example, a 1080-pixel-wide display gives
     * (int) (1080 / 1.7) = (int) 635.29 = 635 pixels of height.
     */
    private void getUISize() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = (int) (screenWidth / 1.7);
    }

    private void initViews() {
        mHeader = (Header) findViewById(R.id.header);
        mHeader.setHeaderText("雪舞天地");
        mLinearLayoutConsultation = findViewById(R.id.linearLayout_consultation);
        mLinearLayoutOnlineConsultation = findViewById(R.id.linearLayout_online_consultation);
        mImageViewCover = (McImageView) findViewById(R.id.imageView_cover);
        mLinearLayoutIdentityQuery = findViewById(R.id.linearLayout_identity_query);
        mLinearLayoutCourseQuery = findViewById(R.id.linearLayout_course_query);
        mLinearLayoutVipQuery = findViewById(R.id.linearLayout_vip_query);

        // The sizes must be computed before the layout params are built, or the cover would get
        // the initial 0 by 0.
        getUISize();
        LinearLayout.LayoutParams barLayoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        mImageViewCover.setLayoutParams(barLayoutParams);
    }

    private void initListeners() {
        // The header's left button reports to onClick, which handles it under the R.id.new_back
        // case.
        mHeader.setLeftClickListener(this);

        mLinearLayoutConsultation.setOnClickListener(this);
        mLinearLayoutOnlineConsultation.setOnClickListener(this);
        mLinearLayoutIdentityQuery.setOnClickListener(this);
        mLinearLayoutCourseQuery.setOnClickListener(this);
        mLinearLayoutVipQuery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by resource id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.new_back:
                finish();
                break;
            case R.id.linearLayout_consultation:
                getTel();
                break;
            case R.id.linearLayout_online_consultation:
                Intent intent = new Intent(this, GrouponListActivityV2.class);
                // Opens the groupon list with the extra "index" set to 1.
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.linearLayout_identity_query:
                // The three query rows send no request unless UserUtil.isLogin returns true; any
                // handling of a logged-out user is left to that call.
                if (UserUtil.isLogin(this)) {
                    getIdentityData();
                }
                break;
            case R.id.linearLayout_course_query:
                if (UserUtil.isLogin(this)) {
                    getCourse();
                }
                break;
            case R.id.linearLayout_vip_query:
                if (UserUtil.isLogin(this)) {
                    getVipInfo();
                }
                break;
        }
    }

    /**
     * Shows a cancelable progress dialog, loads one shop's base info, and dials its phone number.
     * If there is no entity or no number, it shows an alert instead.
     */
    private void getTel() {
        dialog = new LoadingDialog();
        dialog.progressDialogShowIsCancelable(IceRinkActivity.this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.progressDialogClose();
            }
        });

        // "1" selects 30529 and "0" selects 28662. Any other value keeps the current shopId, which
        // is 0 on the first call.
        if (Constant.getApi().equals("1")) {
            shopId = 30529;
        } else if (Constant.getApi().equals("0")) {
            shopId = 28662;
        }

        ShopDeatilDataSource dataSource = new ShopDeatilDataSource(shopId);
        dataSource.getShopBaseInfo(new ResponseHandler<ShopDeatilApiEntity>() {
            @Override
            public void onResponse(ShopDeatilApiEntity response) {
                // The dialog closes before the result is checked, so it goes away on both the call
                // path and the alert path.
                dialog.progressDialogClose();

                ShopDeatilEntity entity = response.getD();
                if (entity != null) {
                    String strTelphoto = entity.getTel();
                    // TextUtils.isEmpty treats both null and "" as no number.
                    if (TextUtils.isEmpty(strTelphoto)) {
                        showTelDialog();
                    } else {
                        Common.callPhone(strTelphoto, IceRinkActivity.this);
                    }
                } else {
                    showTelDialog();
                }
            }

            @Override
            public void onResult(String json) {
            }
        });
    }

    /**
     * Alert shown when the shop has no phone number. Its callback does nothing, so confirming just
     * dismisses it.
     */
    private void showTelDialog() {
        LoadingDialog dialog = new LoadingDialog();
        dialog.alertDialogCallback(IceRinkActivity.this, "", "对不起，该冰场暂无手机号", "确定", new LoadingDialog.CallbackListener() {
            @Override
            public void callback(int type) {
            }
        });
    }

    /**
     * One shared alert for all three queries when getD returns null. It tells the user that no
     * record matches their phone number.
     */
    private void showDialog() {
        LoadingDialog dialog = new LoadingDialog();
        dialog.alertDialogCallback(IceRinkActivity.this, "", "很遗憾，未找到你的手机号对应的资料，请往雪舞天地服务台绑定或者修改手机号", "确定", new LoadingDialog.CallbackListener() {
            @Override
            public void callback(int type) {
            }
        });

    }

    /**
     * Same pattern as the identity and VIP queries: show the dialog, request through dataSocrce,
     * close the dialog, then pass the non-null entity to the detail activity's luach.
     */
    private void getCourse() {
        dialog = new LoadingDialog();
        dialog.progressDialogShowIsCancelable(IceRinkActivity.this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.progressDialogClose();
            }
        });

        dataSocrce.getCourseInfo(new ResponseHandler<CourseApiEntity>() {
            @Override
            public void onResponse(CourseApiEntity response) {
                dialog.progressDialogClose();

                CourseApiEntity.CourseEntity entity = response.getD();
                if (entity == null) {
                    showDialog();
                } else {
                    CourseActivity.luach(IceRinkActivity.this, entity);
                }
            }

            @Override
            public void onResult(String json) {
            }
        });
    }

    /**
     * Same flow as getCourse, but with the identity request and IdentityInfoActivity.
     */
    private void getIdentityData() {
        dialog = new LoadingDialog();
        dialog.progressDialogShowIsCancelable(IceRinkActivity.this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.progressDialogClose();
            }
        });

        dataSocrce.getIdentityInfo(new ResponseHandler<IdentityInfoApiEntity>() {
            @Override
            public void onResponse(IdentityInfoApiEntity response) {
                dialog.progressDialogClose();

                IdentityInfoApiEntity.IdentityInfoEntity entity = response.getD();
                if (entity == null) {
                    showDialog();
                } else {
                    IdentityInfoActivity.luach(IceRinkActivity.this, entity);
                }
            }

            @Override
            public void onResult(String json) {
            }
        });
    }

    /**
     * Same flow as getCourse, but with the VIP request and VipInfoActivity.
     */
    private void getVipInfo() {
        dialog = new LoadingDialog();
        dialog.progressDialogShowIsCancelable(IceRinkActivity.this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.progressDialogClose();
            }
        });

        dataSocrce.getVipInfo(new ResponseHandler<VipInfoApiEntity>() {
            @Override
            public void onResponse(VipInfoApiEntity response) {
                dialog.progressDialogClose();

                VipInfoApiEntity.VipInfoEntity entity = response.getD();
                if (entity == null) {
                    showDialog();
                } else {
                    VipInfoActivity.luach(IceRinkActivity.this, entity);
                }
            }

            @Override
            public void onResult(String json) {
            }
        });
    }
}
