/*
 * Feeds a list of ProjectContact rows to a RecyclerView. Each contact's getPosition value serves
 * as its view type, which picks either the full contact layout or an empty-state layout. Binding
 * passes the contact, its index, the activity and the two fonts to ContactViewHolder.
 */
package me.norbebex.android.papion.activities.contacts.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.contacts.ManageContactsActivity;
import me.norbebex.android.papion.model.ProjectContact;

public class ContactsAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    Context context;
    LayoutInflater inflater;
    ArrayList<ProjectContact> contacts;
    ManageContactsActivity activity;
    Typeface regularTypeface, boldTypeface;

    public ContactsAdapter(ArrayList<ProjectContact> contacts,
                           Context context,
                           ManageContactsActivity activity,
                           Typeface regularTypeface, Typeface boldTypeface) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up after
        // the usual RecyclerView notify calls. getContacts returns this same list.
        this.contacts = contacts;
        this.context = context;
        this.activity = activity;
        this.regularTypeface = regularTypeface;
        this.boldTypeface = boldTypeface;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // Type 1 inflates the contact row and type 2 the empty row. The holder looks up child
        // views only for type 1.
        switch (i) {
            case 1:
                view = inflater.inflate(R.layout.row_manage_contacts, viewGroup, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.row_manage_users_empty, viewGroup, false);
                break;
        }
        return new ContactViewHolder(view, i);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the model. For example, a contact whose getPosition is
        // 2 is drawn with the empty layout.
        return contacts.get(position).getPosition();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int i) {
        holder.bind(contacts.get(i), i, activity, context, regularTypeface, boldTypeface);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public ArrayList<ProjectContact> getContacts() {
        return contacts;
    }
}
