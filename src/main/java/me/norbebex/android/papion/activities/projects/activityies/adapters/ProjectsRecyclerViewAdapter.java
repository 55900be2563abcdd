/*
 * RecyclerView adapter over a list of Project, where each project's status is its view type, so
 * ProjectsRecyclerHolder binds the matching layout. updateProjects brings the shown list in line
 * with a target list, such as one built by filterProjects. It does this in three passes: remove,
 * then add, then move. Each pass sends item-level notifications so that RecyclerView can animate
 * the changes. saveProjects and restoreProjects keep a snapshot of the list so it can be brought
 * back, for example after filtering.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Project;

public class ProjectsRecyclerViewAdapter extends RecyclerView.Adapter<ProjectsRecyclerHolder> {

    /**
     * Stored as passed in, and changed in place by the add, remove and move methods.
     */
    ArrayList<Project> projects;
    /**
     * Stays null until saveProjects is called.
     */
    private ArrayList<Project> savedProjects;
    Context context;
    private final LayoutInflater inflater;
    Typeface bodyTypeface;
    Typeface titleTypeface;
    private final AppCompatActivity activity;

    public ProjectsRecyclerViewAdapter(ArrayList<Project> projects, Context context, Typeface bodyTypeface, Typeface titleTypeface, AppCompatActivity activity){
        // set list
        this.projects = projects;

        // set context
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.bodyTypeface = bodyTypeface;
        this.titleTypeface = titleTypeface;

        this.activity = activity;
    }

    public ProjectsRecyclerHolder createHolder(ViewGroup viewGroup, int viewType){
        View vw = null;

        switch (viewType){
            case 1:
                vw = inflater.inflate(R.layout.row_projects_fragment_item_list, viewGroup, false);
                break;
            case 2:
                vw = inflater.inflate(R.layout.row_archive_project, viewGroup, false);
                break;
            case 3:
                vw = inflater.inflate(R.layout.row_empty_result, viewGroup, false);
                break;
        }

        return new ProjectsRecyclerHolder(vw, viewType, context);
    }

    public void bindItem(ProjectsRecyclerHolder holder, int position){
        holder.bind(projects.get(position), context, bodyTypeface, titleTypeface, activity, position);
    }

    @Override
    public void onBindViewHolder(ProjectsRecyclerHolder listRowHolder, int i) {
        bindItem(listRowHolder, i);
    }

    @Override
    public ProjectsRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return projects.get(position).getStatus();
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    public void addProject(Project project, int position){
        // position must be between 0 and the current size, or ArrayList.add throws
        // IndexOutOfBoundsException.
        projects.add(position, project);
        notifyItemInserted(position);
    }

    /**
     * Get the projects from the adapter
     *
     * @return ArrayList of projects
     */
    public ArrayList<Project> getProjects(){
        return projects;
    }

    /**
     * Filter projects based on a string
     *
     * @param collection ArrayList of Project items to be filtered
     * @param text String to check projects against
     * @return ArrayList of Project items containing provided string
     */
    public ArrayList<Project> filterProjects(ArrayList<Project> collection, String text){

        // The result is a new list and the input is never changed; a null collection gives an
        // empty list.
        ArrayList<Project> filtered = new ArrayList<>();

        if(collection != null){
            for(int index = 0; index < collection.size(); index++){
                // Matching is a case-insensitive substring test on the title or the description;
                // for example, "web" matches the title "New Website".
                if(collection.get(index).getTitle().toLowerCase().contains(text.toLowerCase()) || collection.get(index).getDescription().toLowerCase().contains(text.toLowerCase())){
                    filtered.add(collection.get(index));
                }
            }
        }

        return filtered;
    }

    /**
     * The order of the passes matters. For example, with projects [A,B,C] and found [C,A,D]: the
     * remove pass gives [A,C], the add pass inserts D at index 2 to give [A,C,D], and the move
     * pass moves A from 0 to 1 to give [C,A,D].
     */
    public void updateProjects(ArrayList<Project> found){
        removeMissingProjects(found);
        addNewProjects(found);
        moveProjects(found);
    }

    /**
     * Delete projects that are no longer in the list
     *
     * @param found ArrayList of projects to keep
     */
    private void removeMissingProjects(ArrayList<Project> found){
        // The loop walks backwards so that removing index i does not shift the indexes still to be
        // visited.
        for (int i = projects.size() - 1; i >= 0; i--) {
            final Project project = projects.get(i);
            // contains and indexOf compare projects through Project.equals.
            if (!found.contains(project)) {
                removeProject(i);
            }
        }
    }

    /**
     * Remove project from list based on position in list
     *
     * @param position int - location of item in list
     */
    public void removeProject(int position){
        projects.remove(position);
        notifyItemRemoved(position);
    }

    private void addNewProjects(ArrayList<Project> found){
        final int foundCount = found.size();
        // When found has no duplicates, every earlier entry of found is already in projects by
        // step i, so index i never goes past the list size in addProject.
        for (int i = 0; i < foundCount; i++) {
            final Project placeModel = found.get(i);
            if (!projects.contains(placeModel)) {
                // Each new project is inserted at its index in found, so it lands near its final
                // place before the move pass.
                addProject(placeModel, i);
            }
        }
    }

    private void moveProjects(ArrayList<Project> found){
        // move each project to its index in `found`
        final int count = found.size();
        // Walking from the last index down fixes the tail first; earlier moves then only shift
        // items that are still to be visited.
        for (int i = count - 1; i >= 0; i--) {
            final Project project = found.get(i);
            final int fromIndex = projects.indexOf(project);
            // Projects that are already in place, or that are missing, are skipped.
            if (fromIndex >= 0 && fromIndex != i) {
                moveProject(fromIndex, i);
            }
        }
    }

    /**
     * Move a project from one index to another
     *
     * @param fromIndex int - index of the from item
     * @param toIndex int - index of the to item
     */
    public void moveProject(int fromIndex, int toIndex){
        // The remove-then-insert is reported as one move, which keeps RecyclerView's view of the
        // list in step with the data.
        final Project project = projects.remove(fromIndex);
        projects.add(toIndex, project);
        // Only one move is reported, so the bound position of rows in between is not rebound here.
        notifyItemMoved(fromIndex, toIndex);
    }

    public void saveProjects(){
        // Makes a new list that holds the same Project objects as the current list, in the same
        // order.
        savedProjects = new ArrayList<>();

        for(int i = 0; i < projects.size(); i++){
            savedProjects.add(projects.get(i));
        }
    }

    public ArrayList<Project> getSavedProjects(){
        return savedProjects;
    }

    public void restoreProjects(){
        // The live list is replaced by a new copy of the snapshot, and no notification is sent
        // here, so refreshing the view is left to the caller.
        projects = new ArrayList<>();

        // If saveProjects was never called, the adapter ends up with an empty list.
        if(savedProjects != null){
            for(int i = 0; i < savedProjects.size(); i++){
                projects.add(savedProjects.get(i));
            }
        }
    }
}
