/*
 * Feeds a ListView with employee search entries and narrows them by typed text. Each row shows an
 * entry's text. Tapping a row takes the id from the entry's second line and looks that person up
 * in the UsersList singleton. It then opens EditUser with the person's id, name, password, finger
 * and card bytes, and action codes. filter rebuilds the shown list from a full copy taken at
 * construction.
 */
package com.dalvevio.access;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvevio.app.UserItem;
import com.dalvevio.app.UsersList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * employeeNamesList is the list shown; allEmployeeNames is the full copy that filter() rebuilds
 * from.
 */
public class AdapterSearchview extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    private List<SearchPojo> employeeNamesList = null;
    private ArrayList<SearchPojo> allEmployeeNames;
    private UsersList usersList = null;

    private UserItem person=null;
    public AdapterSearchview(Context context, ArrayList<SearchPojo> mData) {
        this.mContext = context;
        // The shown list is the caller's own list object, so filter clears and refills it there
        // too; only allEmployeeNames is a separate copy.
        this.employeeNamesList = mData;
        inflater = LayoutInflater.from(mContext);
        this.allEmployeeNames = new ArrayList<SearchPojo>();
        this.allEmployeeNames.addAll(employeeNamesList);
    }
    public class ViewHolder {
        TextView name;
        TextView id;

    }

    @Override
    public int getCount() {
        return employeeNamesList.size();
    }

    @Override
    public SearchPojo getItem(int position)
    {
        return employeeNamesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so only new rows are inflated
        // and have their views looked up.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listview_item, null);
            // Locate the TextViews in listview_item.xml
            holder.name = view.findViewById(R.id.name);
            holder.id=view.findViewById(R.id.id);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.name.setText(employeeNamesList.get(position).getEmployeename());
        // Listen for ListView Item Click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry text is "name\nid"
                String str=employeeNamesList.get(position).getEmployeename();
                // The text must contain a line break, or bits[1] is out of range. For "Ann Lee\n
                // 42", bits[1] is " 42" and trim gives "42".
                String bits[] =  str.split("\n");
                String id=bits[1].trim();

                // When UsersList holds no users, the tap does nothing.
                if (UsersList.getInstance().usersList.size()>0) {
                    person = UsersList.getInstance().userdetails(id);

                    Intent intent = new Intent(mContext, EditUser.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",String.valueOf(person.userid));
                    bundle.putString("name",String.valueOf(person.username));
                    bundle.putString("password",String.valueOf(person.password));
                    bundle.putByteArray("finger1",person.fp1);
                    bundle.putByteArray("finger2",person.fp2);
                    bundle.putByteArray("finger3",person.fp3);
                    bundle.putByteArray("card1",person.enlcon1);
                    bundle.putByteArray("card2",person.enlcon2);
                    bundle.putByteArray("card3",person.enlcon3);
                    bundle.putInt("action1",person.action1);
                    bundle.putInt("action2",person.action2);
                    bundle.putInt("action3",person.action3);

                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

  /**
   * Matches case-insensitively against the whole entry text, id line included. "ANN" becomes "ann"
   * and keeps "Joanne\n7", and "7" keeps it as well. Empty text restores every entry.
   * notifyDataSetChanged then makes the ListView redraw.
   */
  public void filter(String charText) {
      charText = charText.toLowerCase(Locale.getDefault());
      employeeNamesList.clear();
      if (charText.length() == 0) {
          employeeNamesList.addAll(allEmployeeNames);
      } else {
          for (SearchPojo wp : allEmployeeNames) {
              if (wp.getEmployeename().toLowerCase(Locale.getDefault()).contains(charText)) {
                  employeeNamesList.add(wp);
              }
          }
      }
      notifyDataSetChanged();
  }
}
