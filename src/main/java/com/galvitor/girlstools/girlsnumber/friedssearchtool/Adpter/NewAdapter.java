package com.galvitor.girlstools.girlsnumber.friedssearchtool.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.R;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.model.model_of_girls;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Binds each model_of_girls entry to one pop_save_image_adapter_list row.
 */
public class NewAdapter extends ArrayAdapter<model_of_girls> {
    private ArrayList<model_of_girls> dataSet;
    Context mContext;
    private RoundedImageView profileImage;
    private ImageView numberIcon;
    private TextView nameText, cityText, numberText;

    public NewAdapter(Context context, ArrayList<model_of_girls> customerList) {
        // The same list goes to the superclass, so getItem and getCount read customerList itself;
        // later changes show after notifyDataSetChanged.
        super(context, R.layout.pop_save_image_adapter_list, customerList);
        this.dataSet = customerList;
        this.mContext = context;

    }

    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        model_of_girls customList = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        // A new row is inflated only when the list has none to recycle; passing false lets the
        // ListView attach the row itself.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.pop_save_image_adapter_list, parent, false);
        }

        // Look up the child views of the row being bound, whether new or recycled
        nameText = convertView.findViewById(R.id.textViewname);
        // The field names follow what each view shows, not the view ids: textViewelation gets the
        // city and textViewcity gets the number.
        cityText = convertView.findViewById(R.id.textViewelation);
        numberText = convertView.findViewById(R.id.textViewcity);
        numberIcon = convertView.findViewById(R.id.getnumberwp);
        profileImage = convertView.findViewById(R.id.poproundimg);


        lastPosition = position;

        // Glide ties the request to this row's image view, so a recycled row drops the load
        // started for its previous position.
        Glide.with(mContext)
                .load(customList.getImage())
                .into(profileImage);

        // All three texts are set on every call so a recycled row never keeps the previous entry's
        // values.
        nameText.setText(customList.girl_name());
        cityText.setText(customList.girl_city());
        numberText.setText(customList.girl_mo_number());

        return convertView;
    }
}
