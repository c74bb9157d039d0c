package com.talvivio.talvivio.kbdwry.adapter;

import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvivio.talvivio.kbdwry.entity.DataModel;

import videostarwgth.com.lqypmm.R;

/**
 * One row a song: its title, a play toggle and a download button (R.id.load). One row is on at a
 * time.
 */
public class MusicAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    private Listener listener;
    private DataModel playing;

    public interface Listener {
        /** The song whose row was turned on, or null when the row that was on is turned off. */
        void updateCheck(DataModel model);
    }

    public MusicAdapter() {
        super(R.layout.item_music);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.title, item.title);
        ToggleButton play = holder.getView(R.id.play);
        play.setChecked(item == playing);
        play.setOnClickListener(v -> {
            DataModel previous = playing;
            playing = play.isChecked() ? item : null;
            if (previous != null && previous != item) {
                notifyItemChanged(getItemPosition(previous));
            }
            if (listener != null) {
                listener.updateCheck(playing);
            }
        });
    }
}
