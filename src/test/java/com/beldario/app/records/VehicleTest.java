package com.beldario.app.records;

import static com.beldario.app.records.Phone.click;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.texts;
import static com.beldario.app.records.Phone.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.mine.vehicle.MineVehicleActivity;
import com.beldario.app.ui.activity.register.driver.RegisterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppSettings;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The vehicle page: the car the stand-in holds, the driver form it opens, and a change under review. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    static String post(RequestBody body, String path) throws Exception {
        Request request = new Request.Builder().url(TestApp.server().baseUrl() + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            assertEquals(answer.toString(), "OK", answer.getString("code"));
            return answer.optJSONObject("data") == null ? "" : answer.getJSONObject("data").optString("url");
        }
    }

    /** What the driver form in change-car mode (type 7) sends when it is filled in. */
    static void submitCarChange() throws Exception {
        String license = post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("upload_file", "license.jpg",
                RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("image/jpeg"))).build(), "common-image-upload");
        post(new FormBody.Builder().add("uid", AppSettings.getUid()).add("type", "7").add("license_plate", "粤B10086")
                .add("vehicle_brand", "1").add("vehicle_model_info", "12").add("vehicle_color", "3")
                .add("driving_license_a_url", license).build(), "drive-change-update-info");
    }

    @Test
    public void carShowsAndTheChangeGoesThroughTheDriverForm() throws Exception {
        Phone phone = new Phone();
        click(phone.mine().findViewById(R.id.tv_mine_vm));
        MineVehicleActivity vehicle = phone.next(MineVehicleActivity.class);
        RecyclerView cars = vehicle.findViewById(R.id.recycler_view);
        until("car", () -> vehicle.cars.size() == 1);
        String car = texts(row(cars, 0));
        assertTrue(car, car.contains("粤B10010") && car.contains("秦PLUS（黑色）舒适型"));

        click(vehicle.findViewById(R.id.btn_edit));
        Intent edit = Phone.started(RegisterActivity.class);
        assertEquals(2, edit.getIntExtra("type", 0));
        assertTrue(edit.getBooleanExtra("isFormalEnabled", false));
        TestApp.idle(600);
        click(vehicle.findViewById(R.id.btn_change_car));
        assertEquals(7, Phone.started(RegisterActivity.class).getIntExtra("type", 0));
        TestApp.idle(600);
        click(vehicle.findViewById(R.id.btn_change_plate));
        assertEquals(8, Phone.started(RegisterActivity.class).getIntExtra("type", 0));

        // A car change under review shows the new car and allows no other change.
        submitCarChange();
        MineVehicleActivity pending = phone.open(MineVehicleActivity.class);
        until("change", () -> pending.carId != null);
        assertTrue(texts(row(pending.findViewById(R.id.recycler_view), 0)).contains("粤B10086"));
        assertFalse(pending.findViewById(R.id.btn_change_car).isEnabled());
        assertFalse(pending.findViewById(R.id.btn_change_plate).isEnabled());

        // Approved: both changes are open again, and a new one goes out with the change's id.
        TestApp.server().approveDriver(Phone.DRIVER);
        MineVehicleActivity approved = phone.open(MineVehicleActivity.class);
        until("approved", () -> approved.findViewById(R.id.btn_change_plate).isEnabled());
        click(approved.findViewById(R.id.btn_change_plate));
        Intent plate = Phone.started(RegisterActivity.class);
        assertEquals(8, plate.getIntExtra("type", 0));
        assertEquals(approved.carId, plate.getStringExtra("id"));
    }
}
