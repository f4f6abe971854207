/*
 * Shows VideoInfo search results in a RecyclerView, one row per item inflated from a caller-chosen
 * layout. Each row has a thumbnail, a title and an optional description. onCreateViewHolder
 * inflates the rows and onBindViewHolder fills them. A click listener reads the item's kind and
 * opens a playlist screen, a channel screen or YoutubeVideoPlayer, passing getVideo_id() as the
 * extra "id" in every case. The bound item sits in the shared field mVideoInfo, which each bind
 * and click overwrites.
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
import com.telrora.sohaibraza.vrsong.ActivityPlayList;
import com.telrora.sohaibraza.vrsong.Channel;
import com.telrora.sohaibraza.vrsong.YoutubeVideoPlayer;

import java.util.List;

import model.VideoInfo;

@SuppressWarnings("ALL")
public class VideosListAdapter extends RecyclerView.Adapter<VideosListAdapter.ViewHolder>{

    public static final String TAG = VideosListAdapter.class.getSimpleName();
    private List<VideoInfo> mVideoInfoList;
    VideoInfo mVideoInfo;
    private Context context;
    int layout;
    boolean isFav=false;
    boolean favourite_added=false;

    /**
     * Keeps the caller's list itself, and getItemCount reads its size each time. layout must
     * contain the ids that ViewHolder looks up.
     */
    public VideosListAdapter(Context context, List<VideoInfo> items, int layout) {
        mVideoInfoList = items;
        this.context = context;
        this.layout=layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here, since RecyclerView attaches it when the holder is laid
        // out.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        mVideoInfo = mVideoInfoList.get(position);
        holder.titleTextView.setText(mVideoInfo.getTitle());

        // fit() resizes the image to the ImageView's measured size, waiting for layout if needed.
        Picasso.with(holder.img_thmb.getContext()).load(mVideoInfo.getThumbnail()).fit().into(holder.img_thmb);
        // "" hides the description, and any other text restores visibility on a reused row. A null
        // description would throw.
        if(mVideoInfo.getDescription().equalsIgnoreCase("")){
            holder.descTextView.setVisibility(View.GONE);
        }else{
            holder.descTextView.setVisibility(View.VISIBLE);
            holder.descTextView.setText(mVideoInfo.getDescription());
        }


        holder.list_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This re-read is required because the field holds the last bound item, not
                // necessarily the tapped one.
                mVideoInfo=mVideoInfoList.get(position);
                // Kind is matched ignoring case. "youtube#playlist" opens ActivityPlayList,
                // "youtube#channel" opens Channel, and every other value falls to the player. A
                // null kind would throw before any branch runs.
                if (mVideoInfo.getKind().equalsIgnoreCase("youtube#playlist")){
                    Intent intent=new Intent();
                    // NEW_TASK is set on all three intents so that context.startActivity works
                    // even when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(v.getContext(), ActivityPlayList.class);
                    intent.putExtra("id",mVideoInfo.getVideo_id());
                    context.startActivity(intent);

                }else if (mVideoInfo.getKind().equalsIgnoreCase("youtube#channel")){
                    Intent intent=new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(v.getContext(), Channel.class);
                    intent.putExtra("id",mVideoInfo.getVideo_id());
                    context.startActivity(intent);

                }else {
                    Intent intent=new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(v.getContext(), YoutubeVideoPlayer.class);
                    intent.putExtra("id",mVideoInfo.getVideo_id());
                    context.startActivity(intent);
                }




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

        /**
         * findViewById returns null for an id missing from the inflated layout, so a layout
         * lacking image, txt_title or txt_description fails later in onBindViewHolder.
         */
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
