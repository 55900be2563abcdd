/*
 * Holds the views of one contact row and fills them from a ProjectContact. The constructor looks
 * views up only for view type 1. bind writes the name, description and type label in the given
 * fonts and attaches edit and delete listeners that hand the contact back to
 * ManageContactsActivity.
 */
package me.norbebex.android.papion.activities.contacts.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.contacts.ManageContactsActivity;
import me.norbebex.android.papion.model.ProjectContact;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;
    TextView descriptionText;
    TextView typeText;
    ImageView editButton;
    ImageView deleteButton;

    public ContactViewHolder(View itemView, int viewType) {
        super(itemView);
        // Only type 1 rows have these views. For any other type, such as 2 from the empty-row
        // layout, every field stays null, which is why bind checks the same value before touching
        // them.
        if (viewType == 1) {
            this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
            this.descriptionText = (TextView) itemView.findViewById(R.id.txt_description);
            this.typeText = (TextView) itemView.findViewById(R.id.txt_type);
            this.editButton = (ImageView) itemView.findViewById(R.id.img_edit_dep);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.img_delete_dep);
        }
    }

    public void bind(final ProjectContact contact,
                     final int pos,
                     final ManageContactsActivity activity,
                     final Context context, Typeface regularFont, Typeface boldFont) {
        if (contact.getPosition() == 1) {
            nameText.setText(contact.getName());
            descriptionText.setText(formatValue(contact.getDescription()));
            typeText.setText(formatValue(contact.getTypeLabel(context)));

            nameText.setTypeface(boldFont);
            descriptionText.setTypeface(regularFont);
            typeText.setTypeface(regularFont);

            // New listeners are made on each bind, so a recycled row always acts on the contact it
            // currently shows. Delete also carries the list index as it was at bind time.
            editButton.setOnClickListener(new EditClickListener(this, activity, contact));
            deleteButton.setOnClickListener(new DeleteClickListener(this, activity, contact, pos));
        }
    }

    /**
     * Shows " --- " for a single space or the literal text "null". For example, a description of
     * "null" is shown as " --- ".
     */
    private String formatValue(String value) {
        return value.equals(" ") || value.equals("null") ? " --- " : value;
    }
}
