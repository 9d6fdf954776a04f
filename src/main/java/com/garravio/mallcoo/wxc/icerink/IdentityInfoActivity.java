/*
 * Shows an IdentityInfoEntity as padded text built from its describe() method. luach puts the
 * entity into the "entity" extra, and onCreate reads it back without a check, so this screen
 * should be started through luach.
 */
package com.garravio.mallcoo.wxc.icerink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.entity.IdentityInfoApiEntity;

/**
 * Shows the ice rink's student identity that IceRinkActivity found for the user.
 */
public class IdentityInfoActivity extends BaseActivity {

    public static void luach(Context context, IdentityInfoApiEntity.IdentityInfoEntity entity) {
        Intent intent = new Intent(context, IdentityInfoActivity.class);
        // Passed as a Serializable extra and read back in onCreate with getSerializableExtra.
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // 40 raw pixels, not dp, so the margin looks smaller on denser screens.
        text.setPadding(40, 40, 40, 40);
        text.setText(((IdentityInfoApiEntity.IdentityInfoEntity) getIntent().getSerializableExtra("entity")).describe());
        setContentView(text);
    }
}
