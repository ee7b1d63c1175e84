/*
 * Shows a cancelable single-choice list of exit poll answers for an order and submits the one
 * tapped. newInstance stores the order id, user id, guest flag and answer list in the fragment
 * arguments. onCreateDialog reads them back when it builds the dialog, so they survive fragment
 * recreation. Each row is drawn by the inner ExitPollAdapter with its radio button cleared.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ExitPollDialog extends BaseDialogFragment {

  public static ExitPollDialog newInstance(String orderId, String userId, boolean isGuest, ArrayList<String> exitPollList) {
    Bundle args = new Bundle();
    args.putString("ORDER_ID", orderId);
    args.putString("USER_ID", userId);
    args.putBoolean("IS_GUEST", isGuest);
    // Stored as a Serializable, which is why the parameter is an ArrayList; onCreateDialog casts
    // it back.
    args.putSerializable("EXIT_POLL_LIST", exitPollList);
    ExitPollDialog fragment = new ExitPollDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Bundle arguments = getArguments();
    final ExitPollAdapter adapter = new ExitPollAdapter(getActivity(), (ArrayList) arguments.getSerializable("EXIT_POLL_LIST"));


    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setCancelable(true)
            .setTitle(2131296744)
            .setSingleChoiceItems(adapter, 0, (dialog, which) -> {
              ExitPoll.submitExitPoll(arguments.getString("ORDER_ID"),
                      arguments.getString("USER_ID"), adapter.getItem(which), arguments.getBoolean("IS_GUEST"));
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            });

    AlertDialog alertDialog = builder.create();
    // With setCancelable(true), an outside tap or the back key closes the dialog without
    // submitting.
    alertDialog.setCanceledOnTouchOutside(true);

    return alertDialog;
  }

    final class ExitPollAdapter extends ArrayAdapter<String> {

        private LayoutInflater inflater;

        ExitPollAdapter(Context context, List<String> objects) {
            super(context, 2130968652, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ExitPollViewHolder holder;

            // Rows are recycled. A new row gets a holder kept in its tag; a reused row's holder is
            // read from the tag, and its text and check state are cleared before rebinding.
            if (convertView == null) {
                convertView = inflater.inflate(2130968652, parent, false);

                holder = new ExitPollViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ExitPollViewHolder) convertView.getTag();

                holder.label.setText("");
                holder.radioButton.setChecked(false);
            }

            String data = getItem(position);
            holder.label.setText(data);
            // Every row is left unchecked, whatever position it shows.
            holder.radioButton.setChecked(false);

            return convertView;
        }

        final class ExitPollViewHolder {

            TextView label;
            RadioButton radioButton;

            ExitPollViewHolder(View view) {
                label = view.findViewById(R.id.list_item_text1);
                radioButton = view.findViewById(R.id.list_item_radio);
            }
        }
    }
}
