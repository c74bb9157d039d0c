/*
 * Binds one tool cell per icon resource id. Each cell's name comes from the tool_names string
 * array at the icon's position in the list, so that array must list the names in the same order as
 * the icons.
 */
package com.talvivio.talvivio.kbdwry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import videostarwgth.com.lqypmm.R;

/**
 * The tool grid: each icon with its word under it.
 */
public class FunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public FunAdapter(List<Integer> icons) {
        super(R.layout.item_tool, icons);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer icon) {
        holder.setImageResource(R.id.icon, icon);
        holder.setText(R.id.name, getContext().getResources().getStringArray(R.array.tool_names)[getItemPosition(icon)]);
    }
}
