/*
 * Lists log files by name, each with a checkbox, and keeps the files the user has ticked in one
 * selection list that all rows share. Tapping anywhere on a row toggles its box. The box's change
 * listener then adds the row's file to the selection or removes it. On bind, the old listener is
 * removed before the box is set from the selection, so restoring a row's state never changes the
 * selection.
 */
package com.aldario.a35.a35logger.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aldario.a35.a35logger.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class A35LogFilesAdapter extends RecyclerView.Adapter<A35LogFilesAdapter.LogViewHolder> {
    private List<File> files;
    /**
     * Matching uses File.equals, which compares paths. setData does not clear this list, so files
     * stay selected across data changes.
     */
    private final List<File> selectedFiles = new ArrayList<>();


    public static class LogViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final CheckBox checkBox;

        public LogViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.logFileName);
            checkBox = itemView.findViewById(R.id.logFileCheckBox);
            setupClickListener(itemView);
        }

        private void setupClickListener(View v) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Toggles the box, so the file joins or leaves selectedFiles as by a tap on it.
                    checkBox.toggle();
                }
            });
        }
    }

    /**
     * The listener keeps the position from bind time and reads the file from the current files
     * list when the box changes.
     */
    private void setCheckListener(CheckBox cb, final int position) {
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                File file = files.get(position);
                if (isChecked) {
                    selectedFiles.add(file);
                } else {
                    // Removes the first entry equal to this file; if the file is not selected,
                    // nothing changes.
                    selectedFiles.remove(file);
                }
            }
        });
    }

    @Override public int getItemCount() {
        return null == files ? 0 : files.size();
    }

    /**
     * Returns the adapter's own list, so later ticks and unticks show up in it, and changes the
     * caller makes also change the selection.
     */
    public List<File> getSelectedFiles() {
        return selectedFiles;
    }

    public void setData(@Nullable List<File> files) {
        // A null argument becomes an empty list, so getItemCount and onBindViewHolder never read a
        // null list after this call.
        this.files = files != null ? files : new ArrayList<File>();
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(LogViewHolder holder, int position) {
        String name = files.get(position).getName();
        holder.nameView.setText(name);
        // A recycled holder still has the previous row's listener and check.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Because the listener was removed just before, this setChecked only restores the box from
        // the selection and does not add or remove anything.
        holder.checkBox.setChecked(selectedFiles.contains(files.get(position)));
        setCheckListener(holder.checkBox, position);
    }

    @Override public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_log_file, parent, false));
    }
}
