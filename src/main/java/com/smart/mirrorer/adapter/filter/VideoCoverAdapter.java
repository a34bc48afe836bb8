/*
 * Shows candidate cover frames as bitmaps and marks the chosen one with a framed background. The
 * choice starts at position 0, so the first frame is chosen before any tap. Tapping another frame
 * moves the choice, rebinds both frames and reports the new position to an optional CountListener.
 */
package com.smart.mirrorer.adapter.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.listener.CountListener;

import java.util.List;

public class VideoCoverAdapter extends BaseQuickAdapter<Bitmap> {

    private Context context;
    private int selectedPosition = 0;


    private CountListener listener;

    public void setListener(CountListener listener) {
        this.listener = listener;
    }


    public VideoCoverAdapter(Context context, List<Bitmap> data) {
        super(R.layout.item_short_video_cover, data);
        this.context = context;
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, Bitmap item) {

        helper.setImageBitmap(R.id.top_cover, item);

        if (helper.getLayoutPosition() == selectedPosition) {
            helper.getView(R.id.ll_bg).setBackground(ContextCompat.getDrawable(context, R.drawable.item_video_cover_bg));
        } else {
            // The background is cleared because a reused row may still carry the frame from an
            // earlier binding.
            helper.getView(R.id.ll_bg).setBackground(null);
        }

        helper.getView(R.id.top_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the frame already chosen does nothing and reports nothing, unlike the
                // category and filter lists.
                if (selectedPosition != helper.getLayoutPosition()) {
                    int tmp = selectedPosition;
                    selectedPosition = helper.getLayoutPosition();
                    notifyItemChanged(tmp);
                    notifyItemChanged(helper.getLayoutPosition());
                    if (listener != null) listener.onCountUpdated(selectedPosition);
                }
            }
        });

    }

}
