// Stand-in for TUIConversation: the conversation list screen part (set as a view in layouts).
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

public class ConversationLayout extends FrameLayout {
    private final ConversationListLayout list;
    private ConversationPresenter presenter;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ConversationListLayout(context);
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setPresenter(ConversationPresenter presenter) {
        this.presenter = presenter;
    }

    /** Sets up the list (once) and loads the conversations. */
    public void initDefault() {
        if (list.getAdapter() == null) {
            list.setAdapter(new ConversationListAdapter(list));
        }
        presenter.setAdapter(list.getAdapter());
        presenter.loadConversation();
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    public void deleteConversation(ConversationInfo info) {
        presenter.deleteConversation(info);
    }

    public void setConversationTop(ConversationInfo info, IUIKitCallback callback) {
        presenter.setConversationTop(info, callback);
    }
}
