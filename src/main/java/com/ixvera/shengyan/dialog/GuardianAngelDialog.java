// Offer to become a user's guardian angel: the gift gold it takes and the gold given back; the button leads on.
package com.ixvera.shengyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;

public class GuardianAngelDialog extends Dialog {
    public interface OnClick {
        void onClick();
    }

    public GuardianAngelDialog(Activity activity, String avatar, String minGold, String giveGold) {
        super(activity);
        setContentView(R.layout.dialog_guardian_angel);
        ImageLoaderUtils.display(activity, (ImageView) findViewById(R.id.riv_avatar), avatar);
        ((TextView) findViewById(R.id.tv_content)).setText("送TA价值" + minGold + "金币以上的礼物，即可成为TA的守护天使，并获赠" + giveGold + "金币");
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }

    public void setOnclick(OnClick onClick) {
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            onClick.onClick();
        });
    }
}
