/*
 * Shows a bottom sheet where the user picks a province, then a city, then a county from a JSON
 * asset, and passes the three names to the listener if one is set. The constructor reads the whole
 * asset into a string once. showDialog builds the window and loads level 1. Each list click stores
 * the clicked name in the first empty selection and reloads the list for the next level. loadItems
 * parses the string again on every call and filters by the selections made so far, so each
 * selection must be stored before the level that depends on it is loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.AddressData;
import com.selnelor.adwkod.ppqzst.myview.YuanView;
import com.callalor.common.selfview.MyDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddressPickerDialog {
    public Context context;
    public MyDialog dialog;
    public LinearLayout levelTwoLayout, levelThreeLayout, levelOneLayout;
    public YuanView levelOneBadge, levelTwoBadge, levelThreeBadge;
    public TextView titleText, headerText, levelOneText, levelTwoText, levelThreeText;
    public OnAddressSelectedListener listener;
    public ListView listView;
    public ArrayAdapter adapter;
    public List items;
    /**
     * An empty string marks a level not yet chosen; the click handler tests isEmpty on these in
     * order to decide which level a click fills.
     */
    public String selectedProvince = "", selectedCity = "", selectedCounty = "";
    /**
     * Holds the full asset text. If reading failed it is "0", so the JSONArray parse throws,
     * loadItems catches the exception and the list shows no rows.
     */
    public String cityJson;

    public AddressPickerDialog(Context context) {
        items = new ArrayList<>();
        this.context = context;
        // The asset is read on the calling thread as part of construction, before any sheet is
        // shown.
        cityJson = readAssetFile(context, "china_city_data.json");
    }

    public void showDialog() {
        // A new sheet starts again from the province, whatever an earlier sheet had picked.
        selectedProvince = selectedCity = selectedCounty = "";
        dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_choice_address);
        dialog.show();
        Window window = dialog.getWindow();
        // Anchors the sheet to the bottom of the screen and stretches it to full width; the
        // attributes are applied only after show has run.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        titleText = dialog.findViewById(R.id.id_title);
        levelOneLayout = dialog.findViewById(R.id.id_l1);
        levelOneBadge = dialog.findViewById(R.id.id_d1);
        levelTwoLayout = dialog.findViewById(R.id.id_l2);
        levelTwoBadge = dialog.findViewById(R.id.id_d2);
        levelThreeLayout = dialog.findViewById(R.id.id_l3);
        levelThreeBadge = dialog.findViewById(R.id.id_d3);
        headerText = dialog.findViewById(R.id.id_t);
        levelOneText = dialog.findViewById(R.id.id_t1);
        levelTwoText = dialog.findViewById(R.id.id_t2);
        levelThreeText = dialog.findViewById(R.id.id_t3);
        listView = dialog.findViewById(R.id.id_listview);
        // Draws an opaque grey divider one pixel high between rows.
        listView.setDivider(new ColorDrawable(0xFF999999));
        listView.setDividerHeight(1);
        loadItems(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the string array built in loadItems, so this is the plain name
                // shown in that row.
                String str = parent.getItemAtPosition(position).toString();
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                // The first empty selection decides which level a click fills. Selections are
                // cleared only when the sheet is shown, so the order province, city, county always
                // holds.
                if (selectedProvince.isEmpty()) {
                    selectedProvince = str;
                    levelOneLayout.setVisibility(View.VISIBLE);
                    levelOneText.setText(selectedProvince);
                    loadItems(2);
                } else if (selectedCity.isEmpty()) {
                    selectedCity = str;
                    levelTwoLayout.setVisibility(View.VISIBLE);
                    levelTwoText.setText(selectedCity);
                    loadItems(3);
                } else if (selectedCounty.isEmpty()) {
                    selectedCounty = str;
                    levelThreeLayout.setVisibility(View.VISIBLE);
                    levelThreeText.setText(selectedCounty);
                    // With no listener set, the chosen address is only shown in the three level
                    // labels before the sheet closes.
                    if (listener != null) {
                        listener.onAddressSelected(selectedProvince, selectedCity, selectedCounty);
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String county);
    }

    // level 1 lists provinces, 2 the cities of the selected province, 3 the districts of the selected city
    public final void loadItems(int level) {
        // Each call fully rebuilds the list for one level from the stored selections and replaces
        // the adapter, so the click handler always reads rows of the current level.
        Gson gson = new Gson();
        try {
            JSONArray jsonArray = new JSONArray(cityJson);
            // Clearing first stops names from the previous level from mixing into the new list.
            items.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (level == 1) {
                    AddressData data = gson.fromJson(jsonArray.getString(i), AddressData.class);
                    items.add(data.getName());
                }
                if (level == 2) {
                    AddressData data = gson.fromJson(jsonArray.getString(i), AddressData.class);
                    // Only the first province whose name matches is used. If none matches, the
                    // loop ends with the list empty.
                    if (selectedProvince.equals(data.getName())) {
                        List<AddressData.CityListBeanX> cityList = data.getCityList();
                        for (int j = 0; j < cityList.size(); j++) {
                            items.add(cityList.get(j).getName());
                        }
                        // Stops scanning the remaining provinces once the matching one has
                        // supplied its cities.
                        break;
                    }
                }
                if (level == 3) {
                    AddressData data = gson.fromJson(jsonArray.getString(i), AddressData.class);
                    if (selectedProvince.equals(data.getName())) {
                        List<AddressData.CityListBeanX> cityList = data.getCityList();
                        for (int p = 0; p < cityList.size(); p++) {
                            if (selectedCity.equals(cityList.get(p).getName())) {
                                // For example, with province A and city B picked, only the
                                // districts listed under B inside A are added.
                                List<AddressData.CityListBeanX.CityListBean> cityList1 = data.getCityList().get(p).getCityList();
                                for (int q = 0; q < cityList1.size(); q++) {
                                    items.add(cityList1.get(q).getName());
                                }
                                break;
                            }
                        }
                        // Ends the scan after the matching province even when no city matched,
                        // which leaves an empty list.
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ArrayAdapter is given an array copy of the shared list, taken after the list has been
        // filled.
        String[] temp = new String[items.size()];
        items.toArray(temp);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, temp);
        listView.setAdapter(adapter);
    }

    /**
     * Sizes the buffer from available(), fills it with a single read call and decodes it as UTF-8.
     * On IOException it prints the trace and returns "0".
     */
    public static String readAssetFile(Context context, String filePath) {
        try {
            InputStream inputStream = context.getAssets().open(filePath);
            int bytes_len = inputStream.available();
            byte[] bytes = new byte[bytes_len];
            inputStream.read(bytes);
            inputStream.close();
            return new String(bytes, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "0";
    }
}
