/*
 * Shows two on/off toggles whose state is saved through SPUtil and restored each time the screen
 * opens, plus a back button that closes the screen. Each toggle's image is chosen from its stored
 * flag when the screen is created, and every tap flips the image and the stored flag together.
 */
package com.cytemex.actionspeed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cytemex.actionspeed.utils.SPUtil;

public class GeXingHuaActivity extends Activity {

    private ImageView mBack, mBtn1, mBtn2;

    public SPUtil spUtil = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gexinghua);
        // Uses the same "actionspeed" store as LeftRightActivity, so both screens read and write
        // one set of saved preferences.
        spUtil=new SPUtil(GeXingHuaActivity.this,"actionspeed");
        mBtn1 = findViewById(R.id.btn1);
        if (spUtil.getBtn1()==false) {
            mBtn1.setBackgroundResource(R.drawable.toggle1_off_gxh);
        } else {
            mBtn1.setBackgroundResource(R.drawable.toggle1_on_gxh);
        }
        mBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag decides the new state, not the image on screen, so the picture
                // and the saved value stay in step across any number of taps.
                if (spUtil.getBtn1()==false) {
                    mBtn1.setBackgroundResource(R.drawable.toggle1_on_gxh);
                    spUtil.setBtn1(true);
                } else {
                    mBtn1.setBackgroundResource(R.drawable.toggle1_off_gxh);
                    spUtil.setBtn1(false);
                }
            }
        });

        mBtn2 = findViewById(R.id.btn2);
        if (spUtil.getBtn2()==false) {
            mBtn2.setBackgroundResource(R.drawable.toggle1_off_gxh);
        } else {
            mBtn2.setBackgroundResource(R.drawable.toggle1_on_gxh);
        }
        mBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip as the first toggle but on the second flag; the two toggles never
                // affect each other.
                if (spUtil.getBtn2()==false) {
                    mBtn2.setBackgroundResource(R.drawable.toggle1_on_gxh);
                    spUtil.setBtn2(true);
                } else {
                    mBtn2.setBackgroundResource(R.drawable.toggle1_off_gxh);
                    spUtil.setBtn2(false);
                }
            }
        });

        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeXingHuaActivity.this.finish();
            }
        });
    }
}
