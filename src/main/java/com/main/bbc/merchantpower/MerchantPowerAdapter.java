/*
 * Binds a growing list of video records to rows that show the title, duration, size and a cover
 * image loaded from the record's url. setData appends records and clear empties the list, and each
 * one then refreshes the whole view. Tapping a row logs the record's fields as JSON under a fixed
 * key, then opens VideoViewActivity with the record's videoUrl as an extra.
 */
package com.main.bbc.merchantpower;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.utils.GlideUtil;
import com.quarator.utils.LogSlsUtils;
import com.google.gson.Gson;
import com.elrazo.supplychain.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantPowerAdapter extends RecyclerView.Adapter<MerchantPowerAdapter.ViewHolder> {

    Context context;
    /**
     * Backing list owned by the adapter; it starts empty and changes only through clear and
     * setData.
     */
    List<MerchantVideoBean.ResultBean.RecordsBean> list;

    public MerchantPowerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setData(List<MerchantVideoBean.ResultBean.RecordsBean> merchantVideoBeans) {
        // New records go after the existing rows, which is how load-more pages stack up in order.
        list.addAll(merchantVideoBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MerchantPowerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.mer_power_item, null);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MerchantPowerAdapter.ViewHolder holder, int position) {
        holder.video_size.setText("视频大小：" + list.get(position).videoSize);
        holder.video_title.setText(list.get(position).videoTitle);
        holder.video_time.setText("时长：" + list.get(position).videoDuration);
        GlideUtil.display(context, holder.video_img, list.get(position).url);
        // The lambda captures the position at bind time and reads the list again when tapped, so
        // the record is looked up at click time.
        holder.itemView.setOnClickListener((v) -> {
            Map<String, String> aLiParams = new HashMap<>();
            aLiParams.put("id", list.get(position).id);
            aLiParams.put("url", list.get(position).url);
            aLiParams.put("videoTitle", list.get(position).videoTitle);
            aLiParams.put("videoUrl", list.get(position).videoUrl);
            aLiParams.put("videoDuration", list.get(position).videoDuration);
            aLiParams.put("videoSize", list.get(position).videoSize);
            aLiParams.put("createTime", list.get(position).createTime);
            // Example: one tap logs a JSON object with seven string keys under the key_trainVideo
            // tag, passing this adapter's class name as the last argument.
            LogSlsUtils.initAliYunLog("key_trainVideo",new Gson().toJson(aLiParams), getClass().getName());

            Intent intent = new Intent(context, VideoViewActivity.class);
            // Only the video URL is passed on; VideoViewActivity reads it back under the same
            // videoUrl key.
            intent.putExtra("videoUrl", list.get(position).videoUrl);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four row views, looked up once per inflated row so that binding does not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView video_title;
        private final TextView video_time;
        private final TextView video_size;
        private final RoundedImageView video_img;

        public ViewHolder(View itemView) {
            super(itemView);
            video_img = itemView.findViewById(R.id.video_img);
            video_title = itemView.findViewById(R.id.video_title);
            video_time = itemView.findViewById(R.id.video_time);
            video_size = itemView.findViewById(R.id.video_size);
        }
    }
}
