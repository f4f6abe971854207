/*
 * Shows a list of ChannelVideoInformation items in a RecyclerView. Each row is inflated from a
 * layout chosen by the caller and shows a Picasso-loaded thumbnail, a title and an optional
 * description. Tapping a row opens YoutubeVideoPlayer with that item's video id in the extra "id".
 * Each bind and each click overwrites the shared field mVideoInfo.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.holpdev.vrvideoplayer.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;
import com.telrora.sohaibraza.vrsong.YoutubeVideoPlayer;

import java.util.List;

import model.ChannelVideoInformation;

@SuppressWarnings("ALL")
public class VideoAdapterChannel extends RecyclerView.Adapter<VideoAdapterChannel.ViewHolder>{

    public static final String TAG = VideoAdapterChannel.class.getSimpleName();
    private List<ChannelVideoInformation> mVideoInfoList;
   ChannelVideoInformation mVideoInfo;
    private Context context;
    int layout;
    boolean isFav=false;
    boolean favourite_added=false;

    /**
     * The list is stored as given, not copied, so the rows follow later changes to it once the
     * adapter is notified.
     */
    public VideoAdapterChannel(Context context, List<ChannelVideoInformation> items, int layout) {
        mVideoInfoList = items;
        this.context = context;
        this.layout=layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself, while passing
        // parent still applies the layout's params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        mVideoInfo = mVideoInfoList.get(position);
        holder.titleTextView.setText(mVideoInfo.getTitle());

        Picasso.with(holder.img_thmb.getContext()).load(mVideoInfo.getThumbnail()).fit().into(holder.img_thmb);
        // An empty description hides the view with GONE so it takes no space. The VISIBLE branch
        // is still needed because a recycled row may have been hidden by an earlier item. A null
        // description throws here.
        if(mVideoInfo.getDescription().equalsIgnoreCase("")){
            holder.descTextView.setVisibility(View.GONE);
        }else{
            holder.descTextView.setVisibility(View.VISIBLE);
            holder.descTextView.setText(mVideoInfo.getDescription());
        }


        holder.list_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is read again here because mVideoInfo by now holds whichever row was
                // bound last.
                mVideoInfo=mVideoInfoList.get(position);
                Intent intent=new Intent();
                // NEW_TASK lets startActivity work when the stored context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(v.getContext(), YoutubeVideoPlayer.class);
                intent.putExtra("id",mVideoInfo.getVideo_id());
                context.startActivity(intent);

            }
        });



    }

    @Override
    public int getItemCount() {
        return mVideoInfoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View list_item_view;
        ImageView img_thmb;
        TextView titleTextView;
        TextView descTextView;
        TextView timeTextView;
        private ProgressWheel progressWheel;

        public ViewHolder(View view) {
            super(view);
            list_item_view=view;

            progressWheel = view.findViewById(R.id.progress_wheel);
            img_thmb=view.findViewById(R.id.image);
            titleTextView=view.findViewById(R.id.txt_title);
            descTextView=view.findViewById(R.id.txt_description);

        }
    }
}
