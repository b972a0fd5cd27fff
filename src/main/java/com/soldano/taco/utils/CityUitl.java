/*
 * Loads all city names from the bundled asset file data.json into one flat list of City objects.
 * The file is read as UTF-8 into a single string and parsed as a JSON object. Each entry of its
 * "root" array is then walked, and each entry of that entry's "city" array becomes one City with
 * only cityName set. A read or parse error is printed and gives back an empty list. The stream is
 * closed in the finally block either way.
 */
package com.soldano.taco.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.belrevio.jindouyun.networkservice.model.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityUitl {
    public static List<City> initCityDatasFromJson(Context mContext) {
        List<City> allCities = new ArrayList<City>();
        City cityModel = new City();

        AssetManager asset = mContext.getAssets();
        StringBuilder stringBuilder = new StringBuilder();
        InputStream fil = null;
        JSONObject data = null;
        try {
            // Lines are appended without separators, which is harmless for JSON because newlines
            // are only whitespace there.
            fil = asset.open("data.json");
            BufferedReader bf = new BufferedReader(new InputStreamReader(fil, "UTF-8"));

            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }

            if (stringBuilder != null) {
                data = new JSONObject(stringBuilder.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fil != null) {
                try {
                    fil.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (data != null) {
            JSONArray cityArray = data.optJSONArray("root");
            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject prove = cityArray.optJSONObject(i);
                JSONArray citys = prove.optJSONArray("city");
                for (int j = 0; j < citys.length(); j++) {
                    JSONObject city = citys.optJSONObject(j);

                    // A fresh City is made for every entry so that each list element is a distinct
                    // object.
                    cityModel = new City();
                    // optString yields an empty string when an entry has no "name" key.
                    cityModel.cityName = city.optString("name");
                    allCities.add(cityModel);
                }
            }
        }
        return allCities;
    }
}
