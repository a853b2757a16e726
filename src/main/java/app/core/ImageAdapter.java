/*
 * Shows the photos chosen for a review in a RecyclerView, with an add button as an extra last row
 * only while there is room for more. Both kinds of row send their clicks to one shared listener.
 * The adapter reads the caller's list directly, so changes to that list show only after the
 * adapter is notified.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vmalldata.bean.review.ImagesEntity;
import com.bumptech.glide.Glide;
import com.dorbebex.global.R;

import java.util.List;

/**
 * The photos of a review being written, each with a remove button (close_iv, tagged with its
 * ImagesEntity), followed by an add button (upload_iv) while fewer than four photos are chosen.
 * Clicks go to the listener.
 */
public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MAX_IMAGES = 4;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private final List<ImagesEntity> images;
    private final View.OnClickListener listener;

    public ImageAdapter(Context context, List<ImagesEntity> images, View.OnClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    private int imageCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getItemCount() {
        // With fewer than four photos, one extra row holds the add button. For example, 2 photos
        // give 3 rows, while 4 photos give 4 rows and no add button. A null list counts as zero
        // photos and gives only the add row.
        return imageCount() < MAX_IMAGES ? imageCount() + 1 : imageCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last photo is the add row; with 2 photos, position 2 is TYPE_ADD.
        return position < imageCount() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_IMAGE ? R.layout.item_review_image : R.layout.item_review_upload;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // The subclass is anonymous because RecyclerView.ViewHolder is abstract. The child views
        // are looked up again on each bind rather than kept in the holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add button shares the listener with the close buttons; only close buttons carry
            // a tag, which sets the two apart.
            holder.itemView.findViewById(R.id.upload_iv).setOnClickListener(listener);
            return;
        }
        ImagesEntity image = images.get(position);
        ImageView imageView = holder.itemView.findViewById(R.id.review_image_iv);
        Glide.with(context).load(image.getLarge()).into(imageView);
        View closeView = holder.itemView.findViewById(R.id.close_iv);
        // The tag tells the shared listener which photo's close button was clicked.
        closeView.setTag(image);
        closeView.setOnClickListener(listener);
    }
}
