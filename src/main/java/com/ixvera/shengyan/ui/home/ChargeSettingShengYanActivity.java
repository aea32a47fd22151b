// Charge settings: the gold a private message, a voice or video minute and the album cost, and voice/video on-off.
package com.ixvera.shengyan.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.common.BaseShengYanActivity;
import com.ixvera.shengyan.ui.home.bean.ChargeSettingBean;

/**
 * Every change goes through request(), and the server's reply to each update redraws the whole
 * screen, so the views hold the only state.
 */
public class ChargeSettingShengYanActivity extends BaseShengYanActivity {
    /**
     * Gold per message the picker offers; "0" is shown as free in the picker and on the screen.
     */
    private static final String[] MESSAGE_PRICES = {"0", "10", "20", "30", "50"};
    /**
     * Shared by the voice and video pickers, so both offer the same choices and neither has a free
     * option.
     */
    private static final String[] CALL_PRICES = {"30", "50", "80", "100", "150", "200"};
    /**
     * Album prices; "0" makes the album free to view.
     */
    private static final String[] ALBUM_PRICES = {"0", "20", "50", "100"};
    TextView centerTitle, mTvPrivatePrice, mTvVoicePrice, mTvVideoPrice, mTvAlbumPrice;
    ImageView ivRight, mIvVoice, mIvVideo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_charge_setting;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("收费设置");
        // Initial query: a null type sends no parameters and shows no indicator, and the reply
        // fills every field.
        request("/api/v1/userPrice/queryMyPrice", null, null);
    }

    /**
     * Ids not listed below are ignored.
     */
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.iv_right) {
            new AlertDialog.Builder(this).setTitle("收费说明")
                    .setMessage("对方给你发私信、与你语音或视频通话、查看你的相册时，按你设置的价格支付金币，收益计入你的账户。关闭语音或视频后，对方无法向你发起该类通话。")
                    .setPositiveButton("知道了", null).show();
        } else if (id == R.id.ll_private_chat) {
            pick("私信价格（金币/条）", "privatePrice", MESSAGE_PRICES);
        } else if (id == R.id.ll_voice_set) {
            pick("语音价格（金币/分钟）", "voicePrice", CALL_PRICES);
        } else if (id == R.id.ll_video_set) {
            pick("视频价格（金币/分钟）", "videoPrice", CALL_PRICES);
        } else if (id == R.id.rl_album_set || id == R.id.tv_album_price) {
            // The album row and its price text open the same picker.
            pick("相册价格（金币）", "albumPrice", ALBUM_PRICES);
        } else if (id == R.id.iv_voice_if) {
            // Sends the opposite of what is shown: a selected (on) icon sends "0", otherwise "1".
            // The icon changes only when the reply redraws it, so a failed request leaves it as it
            // was.
            request("/api/v1/userPrice/updateMyPrice", "voiceSwitch", mIvVoice.isSelected() ? "0" : "1");
        } else if (id == R.id.iv_video_if) {
            request("/api/v1/userPrice/updateMyPrice", "videoSwitch", mIvVideo.isSelected() ? "0" : "1");
        }
    }

    private void pick(String title, String type, String[] prices) {
        String[] items = new String[prices.length];
        // For example {"0","20"} becomes {"免费","20金币"}; the server still gets the raw string.
        for (int i = 0; i < prices.length; i++) items[i] = "0".equals(prices[i]) ? "免费" : prices[i] + "金币";
        new AlertDialog.Builder(this).setTitle(title)
                .setItems(items, (d, which) -> request("/api/v1/userPrice/updateMyPrice", type, prices[which])).show();
    }

    /** Both the query and an update (type = field name, value) answer with the whole setting. */
    private void request(String path, String type, String value) {
        // The indicator shows only for updates, so the first query is silent.
        ProRequest.Builder builder = ProRequest.get(this).setUrl(AppConfig.getUrl(path)).setLoading(type != null);
        // Updates send the field name and the new value, for example type=voicePrice, value=80.
        if (type != null) builder.addParam("type", type).addParam("value", value);
        builder.build().postAsync(new ICallback<GeneralTypeResponse<ChargeSettingBean>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<ChargeSettingBean> response) {
                ChargeSettingBean bean = response.getData();
                // A reply without data leaves every view unchanged.
                if (bean == null) return;
                mTvPrivatePrice.setText(price(bean.getPrivatePrice(), "/条"));
                mTvVoicePrice.setText(price(bean.getVoicePrice(), "/分钟"));
                mTvVideoPrice.setText(price(bean.getVideoPrice(), "/分钟"));
                mTvAlbumPrice.setText(price(bean.getAlbumPrice(), ""));
                // Only a switch value of 1 shows as on; any other value shows as off.
                mIvVoice.setSelected(bean.getVoiceSwitch() == 1);
                mIvVideo.setSelected(bean.getVideoSwitch() == 1);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private static String price(String gold, String unit) {
        // null or "0" reads as free; "30" with "/分钟" gives "30金币/分钟".
        return gold == null || "0".equals(gold) ? "免费" : gold + "金币" + unit;
    }
}
