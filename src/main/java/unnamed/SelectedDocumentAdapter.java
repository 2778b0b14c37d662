/*
 * Lists the files the user has picked, each with its name and a remove button. Tapping remove
 * deletes that entry from the list and refreshes every row. The constructor keeps the caller's
 * list itself, so removals are also seen by anyone else holding that list.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.util.ArrayList;

public class SelectedDocumentAdapter extends RecyclerView.Adapter<SelectedDocumentAdapter.SelectedDocumentHolder> {
    /**
     * The empty list set here is replaced by the constructor argument.
     */
    public ArrayList<MediaFile> items = new ArrayList<>();


    public Activity activity;

    public SelectedDocumentAdapter(Activity activity, ArrayList<MediaFile> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SelectedDocumentHolder holder, final int position) {
        MediaFile mediaFile = items.get(position);
        holder.getTitleView().setText(mediaFile.getName());

        holder.getRemoveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, but notifyDataSetChanged rebinds every
                // row, so after a removal each listener gets its current index.
                items.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public SelectedDocumentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row root take layout params from
        // the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.selected_document_raw, parent, false);
        return new SelectedDocumentHolder(view);
    }

    public class SelectedDocumentHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView removeButton;

        public SelectedDocumentHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtTitle);
            removeButton = itemView.findViewById(R.id.btnRemove);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getRemoveButton() {
            return removeButton;
        }
    }
}
