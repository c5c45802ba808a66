package com.prirorio.mediaplayer.adapters;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prirorio.mediaplayer.BuildConfig;
import com.prirorio.mediaplayer.DeleteFileActivity;
import com.prirorio.mediaplayer.R;
import com.prirorio.mediaplayer.databinding.VideoRowBinding;
import com.prirorio.mediaplayer.model.ModelVideo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the video, audio and hidden lists: shows the items on video_row and runs the row-action
 * bottom sheet (play, rename, share, properties, delete, hide or unhide) the same way for all of
 * them. Subclasses say how a row plays and which sheet layout it opens.
 */
public abstract class MediaAdapter<T extends ModelVideo> extends RecyclerView.Adapter<MediaAdapter.Holder> {

    /**
     * The adapter whose row was last sent to DeleteFileActivity (request code 2); the activity
     * that gets the result removes that row through removeDeleted().
     */
    static MediaAdapter<?> deleting;

    final Context context;
    /** The list the adapter was made with: the screen's full data, which searches start from. */
    private final ArrayList<T> all;
    /** The rows on screen: all, or the last search result. */
    ArrayList<T> videoFolder;
    /** The row whose bottom sheet was last opened. */
    public int pos;

    MediaAdapter(Context context, ArrayList<T> videoFolder) {
        this.context = context;
        this.all = videoFolder;
        this.videoFolder = videoFolder;
    }

    /** Starts PlayerActivity on the row at position. */
    abstract void play(int position);

    /** Opens the row's bottom sheet through bindSheet. */
    abstract void showSheet(int position);

    /** The folder hidden videos are moved into; PlayerActivity and HiddenVideos read it too. */
    public static File hiddenFolder() {
        return new File(Environment.getExternalStorageDirectory() + "/Download/.MNMMediaFilesDirectory/");
    }

    /** Shows the given rows instead of the current ones (the lists' search). */
    public void updateVideoFiles(ArrayList<T> files) {
        videoFolder = files;
        notifyDataSetChanged();
    }

    /** Drops the row at position from the shown rows and from the full data; the caller notifies. */
    public void removeRow(int position) {
        T item = videoFolder.remove(position);
        all.remove(item);
    }

    /** Drops the row DeleteFileActivity deleted from the list it came from, in data and on screen. */
    public static void removeDeleted() {
        deleting.removeRow(deleting.pos);
        deleting.notifyItemRemoved(deleting.pos);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(VideoRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = videoFolder.get(position);
        holder.binding.tvTitle.setText(item.getTitle());
        holder.binding.tvDuration.setText(item.getDuration());
        holder.binding.size.setText(context.getString(R.string.lists_size_mb, item.getSize()));
        holder.binding.date.setText(date(item));
        Glide.with(context).load(item.getData()).placeholder(R.drawable.ic_lists_thumb)
                .into(holder.binding.imageViewThumbnail);
        // The holder's current position, not the bound one: rows above may have been removed since.
        holder.binding.fileContainer.setOnClickListener(v -> play(holder.getBindingAdapterPosition()));
        holder.binding.more.setOnClickListener(v -> {
            pos = holder.getBindingAdapterPosition();
            showSheet(pos);
        });
    }

    @Override
    public int getItemCount() {
        return videoFolder.size();
    }

    private String date(T item) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(new Date(item.getDate()));
    }

    /**
     * Joins one sheet's items to the row at position and shows the sheet. edit (null in the audio
     * sheet) moves the file into moveTo: hide or unhide.
     */
    void bindSheet(View sheet, int position, View play, View rename, View share, View property,
                   View delete, View edit, File moveTo) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(sheet);
        T item = videoFolder.get(position);
        File file = new File(item.getPath());
        play.setOnClickListener(v -> {
            dialog.dismiss();
            play(position);
        });
        rename.setOnClickListener(v -> {
            dialog.dismiss();
            rename(item, file, position);
        });
        share.setOnClickListener(v -> {
            dialog.dismiss();
            Uri uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(context.getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.lists_share_with)));
        });
        property.setOnClickListener(v -> {
            dialog.dismiss();
            new MaterialAlertDialogBuilder(context).setTitle(R.string.lists_properties)
                    .setMessage(context.getString(R.string.lists_property_text, file.getName(),
                            file.getParent(), item.getSize(), item.getDuration(), date(item)))
                    .setPositiveButton(R.string.lists_ok, null).show();
        });
        delete.setOnClickListener(v -> {
            dialog.dismiss();
            pos = position;
            deleting = this;
            Intent intent = new Intent(context, DeleteFileActivity.class);
            intent.putExtra("videoName", file.getName());
            intent.putExtra("videoPath", file.getParent());
            // Started from the activity so its onActivityResult gets request code 2.
            ((Activity) context).startActivityForResult(intent, 2);
        });
        if (edit != null) {
            edit.setOnClickListener(v -> {
                dialog.dismiss();
                moveTo.mkdirs();
                if (file.renameTo(new File(moveTo, file.getName()))) {
                    removeRow(position);
                    notifyItemRemoved(position);
                } else {
                    Toast.makeText(context, R.string.lists_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
        dialog.show();
    }

    /** Asks for a new name, prefilled with the current one, and renames the file in its folder. */
    private void rename(T item, File file, int position) {
        EditText name = new EditText(context);
        name.setText(file.getName());
        new MaterialAlertDialogBuilder(context).setTitle(R.string.lists_rename).setView(name)
                .setPositiveButton(R.string.lists_ok, (d, which) -> {
                    String newName = name.getText().toString().trim();
                    if (newName.isEmpty()) {
                        Toast.makeText(context, R.string.lists_name_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File renamed = new File(file.getParentFile(), newName);
                    if (file.renameTo(renamed)) {
                        item.setTitle(newName);
                        item.setPath(renamed.getPath());
                        // MediaStore learns the new path and name under the same id, so the row's
                        // content URI (the player reads the path from it) finds the file again.
                        // Hidden rows have a file URI and no MediaStore row.
                        if (ContentResolver.SCHEME_CONTENT.equals(item.getData().getScheme())) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, renamed.getPath());
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName);
                            context.getContentResolver().update(item.getData(), values, null, null);
                        }
                        notifyItemChanged(position);
                    } else {
                        Toast.makeText(context, R.string.lists_failed, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.lists_cancel, null).show();
    }

    /** A video_row row. */
    public static class Holder extends RecyclerView.ViewHolder {
        final VideoRowBinding binding;

        Holder(VideoRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
