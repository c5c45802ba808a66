package com.prirorio.mediaplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirorio.mediaplayer.FolderVideosActivity;
import com.prirorio.mediaplayer.R;
import com.prirorio.mediaplayer.databinding.VideoRowBinding;
import com.prirorio.mediaplayer.model.ModelFolder;

import java.util.ArrayList;

/**
 * Rows of the Folders tab, one per folder path (its name, and the path below it). A tap opens
 * FolderVideosActivity on that folder.
 */
public class FolderAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {
    private final Context context;
    /** The folder paths on screen: allFolderList, or those holding the last search's videos. */
    private ArrayList<String> folders;

    public FolderAdapter(ArrayList<ModelFolder> folderList, ArrayList<String> allFolderList, Context context) {
        this.folders = allFolderList;
        this.context = context;
    }

    /** Shows the folders that hold the given videos (the Folders tab's search). */
    public void updateVideoFiles(ArrayList<ModelFolder> videos) {
        ArrayList<String> shown = new ArrayList<>();
        for (ModelFolder video : videos) {
            // The folder as FolderFragment.fetchMedia cuts it: the path up to the last '/'.
            String folder = video.getPath().substring(0, video.getPath().lastIndexOf("/"));
            if (!shown.contains(folder)) {
                shown.add(folder);
            }
        }
        folders = shown;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MediaAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaAdapter.Holder(VideoRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaAdapter.Holder holder, int position) {
        String folder = folders.get(position);
        String name = folder.substring(folder.lastIndexOf("/") + 1);
        holder.binding.tvTitle.setText(name);
        holder.binding.date.setText(folder);
        holder.binding.tvDuration.setVisibility(View.GONE);
        holder.binding.size.setVisibility(View.GONE);
        holder.binding.more.setVisibility(View.GONE);
        holder.binding.imageViewThumbnail.setImageResource(R.drawable.ic_lists_folder);
        holder.binding.fileContainer.setOnClickListener(v -> {
            Intent intent = new Intent(context, FolderVideosActivity.class);
            intent.putExtra("folderName", name);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
