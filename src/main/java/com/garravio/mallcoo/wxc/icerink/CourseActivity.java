/*
 * Shows a CourseEntity as padded text built from its describe() method. luach puts the entity into
 * the "entity" extra, and onCreate reads it back without a check, so start this screen through
 * luach.
 */
package com.garravio.mallcoo.wxc.icerink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.entity.CourseApiEntity;

/**
 * Shows the ice rink's course that IceRinkActivity found for the user.
 */
public class CourseActivity extends BaseActivity {

    public static void luach(Context context, CourseApiEntity.CourseEntity entity) {
        Intent intent = new Intent(context, CourseActivity.class);
        // The entity goes through the intent as a Serializable and is read back with
        // getSerializableExtra.
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // 40 raw pixels, not dp, so the margin looks smaller on denser screens.
        text.setPadding(40, 40, 40, 40);
        text.setText(((CourseApiEntity.CourseEntity) getIntent().getSerializableExtra("entity")).describe());
        setContentView(text);
    }
}
