/*
 * Shows an emoji picker as a bubble popup beside an anchor view and reports the chosen emoji's
 * display text to a listener the caller supplies. The constructor sets up the bubble, inflates its
 * content and connects a six-column grid to the click listener. A tap passes the grid position to
 * EmojiManager.getDisplayText and hands the result to the listener set through
 * setEmojiSelectedLisenter.
 */
package com.netease.nim.uikit.business.session.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.EmojiManager;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.NoBackImgEmojiAdapter;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

public class EmojiBubbleDialog extends BubbleDialog {

    private Context context;

    GridView gv_emoji;
    EmoticonPickerView emoticonPickerView;

    /**
     * Must be set before any grid cell is tapped, since the click handler calls it with no null
     * check.
     */
    EmojiSelectedLisenter emojiSelectedLisenter;


    public EmojiSelectedLisenter getEmojiSelectedLisenter() {
        return emojiSelectedLisenter;
    }

    public void setEmojiSelectedLisenter(EmojiSelectedLisenter emojiSelectedLisenter) {
        this.emojiSelectedLisenter = emojiSelectedLisenter;
    }


    public EmojiBubbleDialog(Context context, View anchor) {
        super(context);
        this.context = context;
        this.setTransParentBackground()
                .softShowUp()
                .autoPosition(Auto.AROUND)
                .setClickedView(anchor);

        BubbleLayout layout = new BubbleLayout(this.context);
        layout.setBubbleColor(Color.parseColor("#EEF1F2"));


        this.setBubbleLayout(layout);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.item_emojibubbedialog, null);
        addContentView(contentView);

        gv_emoji = contentView.findViewById(R.id.gv_emoji);
        gv_emoji.setNumColumns(6);
        gv_emoji.setAdapter(new NoBackImgEmojiAdapter(context));
        // emojiListener is a field initializer, so it already holds its listener object when the
        // constructor body reaches this line.
        gv_emoji.setOnItemClickListener(emojiListener);
    }


    public AdapterView.OnItemClickListener emojiListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid position is used directly as the emoji index, so the adapter's item order
            // must match EmojiManager's order.
            emojiSelectedLisenter.emojiSelected(EmojiManager.getDisplayText(position));
        }
    };


    //选择了表情的回调
    public interface EmojiSelectedLisenter {
        void emojiSelected(String emojiStr);
    }


}
