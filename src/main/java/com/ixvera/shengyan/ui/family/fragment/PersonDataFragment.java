// Profile tab: the user's own words and basic data.
package com.ixvera.shengyan.ui.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvera.shengyan.ui.family.bean.PersonPageInfoBean;
import com.ixvera.shengyan.ui.family.persenter.Req;

public class PersonDataFragment extends Fragment {

    public PersonDataFragment() {
    }

    public PersonDataFragment(String userId) {
        Bundle b = new Bundle();
        b.putString("userId", userId);
        setArguments(b);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        text.setPadding(40, 30, 40, 30);
        text.setLineSpacing(12, 1);
        text.setTextColor(0xff333333);
        Req.post(getActivity(), "/api/v1/user/homePage", false, new Req<PersonPageInfoBean>() {
            public void ok(PersonPageInfoBean d) {
                if (d == null) return;
                text.setText("个性签名：" + show(d.signature) + "\n理想对象：" + show(d.idealLover) + "\n年龄：" + d.getAge()
                        + "岁\n星座：" + show(d.getStarSign()) + "\n城市：" + show(d.getLastLoginCity()));
            }
        }, "userId", requireArguments().getString("userId"));
        return text;
    }

    private static String show(String s) {
        return s == null || s.isEmpty() ? "未填写" : s;
    }
}
