// Profile tab: the user's own words and basic data; on one's own profile the signature and ideal-partner rows open their editor.
package com.ixvera.shengyan.ui.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.family.bean.PersonPageInfoBean;
import com.ixvera.shengyan.ui.family.persenter.Req;

/**
 * Builds its views in code and fills them from a single homePage request; it does no paging and no
 * reload.
 */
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
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp.
        box.setPadding(40, 30, 40, 30);
        // Creation order fixes the on-screen order: signature, ideal partner, then the basic data
        // block.
        TextView sign = row(box), ideal = row(box), text = row(box);
        String userId = requireArguments().getString("userId");
        // Compares the requested userId with the logged-in account; a null userId is never treated
        // as one's own profile.
        boolean own = userId != null && userId.equals(AccountManger.getInstance(requireContext()).getUserId());
        Req.post(getActivity(), "/api/v1/user/homePage", false, new Req<PersonPageInfoBean>() {
            public void ok(PersonPageInfoBean d) {
                // A null reply leaves all three rows blank.
                if (d == null) return;
                sign.setText("个性签名：" + show(d.signature) + (own ? "  ›" : ""));
                ideal.setText("理想对象：" + show(d.idealLover) + (own ? "  ›" : ""));
                // For age 25 and a null star sign, this gives "年龄：25岁\n星座：未填写\n城市：…" on three
                // lines.
                text.setText("年龄：" + d.getAge() + "岁\n星座：" + show(d.getStarSign()) + "\n城市：" + show(d.getLastLoginCity()));
                // Only one's own profile gets click listeners, so the rows on other users' pages
                // do nothing when tapped.
                if (!own) return;
                // Opens the editor with the current text and a kind code, "1" for the signature
                // here and "2" for the ideal partner.
                sign.setOnClickListener(v -> Goto.goEditIdealObject(getActivity(), d.signature, "1"));
                ideal.setOnClickListener(v -> Goto.goEditIdealObject(getActivity(), d.idealLover, "2"));
            }
        }, "userId", userId);
        // Returns at once with empty rows; the text appears when the reply arrives.
        return box;
    }

    private static TextView row(LinearLayout box) {
        TextView t = new TextView(box.getContext());
        t.setPadding(0, 12, 0, 12);
        // Adds 12 px between lines, with the line-height multiplier left at 1.
        t.setLineSpacing(12, 1);
        t.setTextColor(0xff333333);
        box.addView(t);
        return t;
    }

    private static String show(String s) {
        // Null or empty both read 未填写.
        return s == null || s.isEmpty() ? "未填写" : s;
    }
}
