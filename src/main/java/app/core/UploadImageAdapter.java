/*
 * Shows the images chosen for upload in a RecyclerView and, while deletable, an extra add slot
 * after them. The item count and the binding both depend on the images list. Positions below its
 * size show an image with a close icon tagged with that image's path. The position equal to the
 * size shows the upload drawable. A single listener is attached to both the add slot and the close
 * icons.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vmalldata.utils.image.ImageUtils;
import com.dorbebex.global.R;

import java.util.List;

/**
 * 图片上传
 */
public final class UploadImageAdapter extends RecyclerView.Adapter {
    /**
     * Set true in the constructor and never changed by this class, so the add slot and close icons
     * are always enabled here.
     */
    private boolean deletable;
    private Context context;

    private List<String> images;

    private View.OnClickListener listener;

    public UploadImageAdapter(Context context, List<String> images, View.OnClickListener listener) {
        this.context = context;
        this.deletable = true;

        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (!deletable) {
            return images.size();
        } else {
            // Caps the grid at four cells. For example, 3 images give 4 cells (3 plus the add
            // slot), while 4 images give 4 cells and no add slot.
            if (images.size() == 4) {
                return 4;
            } else {
                return images.size() + 1;
            }
        }
    }

    /**
     * 创建一个新的ViewHolder吧
     * 也就是说，初始化
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_feedback_upload_item, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * holder就是上面创建出来的ViewHolder，从那里传递来
     * 就是每条条目的特定信息了写了
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        // Only the cell after the last image reaches this branch. It shows the add button and
        // wires it to the shared listener.
        if (position == images.size()) {
            viewHolder.image.setImageResource(R.drawable.upload);
            viewHolder.image.setOnClickListener(listener);
            viewHolder.closeIcon.setVisibility(View.GONE);
        } else {
            if (deletable) {
                viewHolder.closeIcon.setVisibility(View.VISIBLE);
                // The path is stored as the tag so the click handler can identify which image the
                // close icon belongs to.
                viewHolder.closeIcon.setTag(images.get(position));
                viewHolder.closeIcon.setOnClickListener(listener);
                viewHolder.image.setOnClickListener(null);
            } else {
                viewHolder.closeIcon.setVisibility(View.GONE);
            }

            String path = images.get(position);
            if (!TextUtils.isEmpty(path)) {
                ImageUtils.bindRadiusImage(viewHolder.image, path, true);
            }
            // Clears any listener a recycled holder kept from serving as the add slot, so image
            // cells ignore taps.
            viewHolder.image.setOnClickListener(null);
        }
    }

    /**
     *    自定义的ViewHolder，持有每个Item的的所有界面元素
     */

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        private ImageView closeIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.upload_iv);
            closeIcon = (ImageView) itemView.findViewById(R.id.close_iv);

        }
    }
}
