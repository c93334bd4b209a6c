package com.beldario.app.records;

import static com.beldario.app.TestApp.confirm;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.records.Phone.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.mine.vehicle.MineVehicleActivity;
import com.beldario.app.ui.activity.register.driver.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vehicle page: the car the stand-in holds, the driver form it opens, and a change under review. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** The mine hub's car: the vehicle page, its car loaded. */
    static MineVehicleActivity vehicle(Phone phone, MineActivity mine) throws Exception {
        tap(mine.findViewById(R.id.tv_mine_vm));
        MineVehicleActivity vehicle = phone.app.until(MineVehicleActivity.class);
        phone.until("car", () -> vehicle.cars.size() == 1 && vehicle.findViewById(R.id.btn_edit).isEnabled());
        return vehicle;
    }

    static View field(RegisterActivity form, String key) {
        return row(form.recyclerView, form.getItemPositionByKey(key));
    }

    @Test
    public void carShowsAndTheChangeGoesThroughTheDriverForm() throws Exception {
        Phone phone = new Phone();
        MineActivity mine = phone.app.mine();
        MineVehicleActivity vehicle = vehicle(phone, mine);
        RecyclerView cars = vehicle.findViewById(R.id.recycler_view);
        String car = texts(row(cars, 0));
        assertTrue(car, car.contains("粤B10010") && car.contains("秦PLUS（黑色）舒适型"));

        // 编辑信息: the car's part of the driver form, filled with what the stand-in holds.
        tap(vehicle.findViewById(R.id.btn_edit));
        RegisterActivity edit = phone.app.until(RegisterActivity.class);
        assertEquals(2, edit.getIntent().getIntExtra("type", 0));
        phone.until("car form", () -> edit.getItemPositionByKey("license_plate") >= 0);
        assertEquals("粤B10010", ((EditText) field(edit, "license_plate").findViewById(R.id.et_value)).getText().toString());
        tap(edit.findViewById(R.id.iv_left));

        // 变更车辆: the change form takes the new plate and the new car's licence photo, and goes out after a confirm.
        tap(phone.app.until(MineVehicleActivity.class).findViewById(R.id.btn_change_car));
        RegisterActivity change = phone.app.until(RegisterActivity.class);
        assertEquals(7, change.getIntent().getIntExtra("type", 0));
        phone.until("change form", () -> change.getItemPositionByKey("driving_license_a_url") >= 0);
        EditText plate = field(change, "license_plate").findViewById(R.id.et_value);
        plate.requestFocus();
        plate.setText("粤B10086");
        plate.clearFocus();
        com.beldario.app.widget.myview.CameraImageView licence = field(change, "driving_license_a_url").findViewById(R.id.iv_image);
        tap(licence.addView);
        if (licence.agreementDialog != null && licence.agreementDialog.isShowing()) {
            confirm();
        }
        phone.photoFrom(licence.chooseDialog);
        phone.until("licence uploaded", () -> change.findViewById(R.id.btnFoot).isEnabled());
        tap(change.findViewById(R.id.btnFoot));
        confirm();
        phone.until("sent", change::isFinishing);

        // Back on the vehicle page: the change under review shows the new car and allows no other change.
        assertEquals(vehicle, phone.app.until(MineVehicleActivity.class));
        phone.until("change", () -> texts(row(cars, 0)).contains("粤B10086"));
        assertFalse(vehicle.findViewById(R.id.btn_change_car).isEnabled());
        assertFalse(vehicle.findViewById(R.id.btn_change_plate).isEnabled());

        // Approved: both changes are open again, and a new one goes out with the change's id.
        TestApp.server().approveDriver(Phone.DRIVER);
        tap(vehicle.findViewById(R.id.iv_left));
        MineVehicleActivity approved = vehicle(phone, phone.app.until(MineActivity.class));
        assertTrue(approved.findViewById(R.id.btn_change_plate).isEnabled());
        tap(approved.findViewById(R.id.btn_change_plate));
        RegisterActivity plateChange = phone.app.until(RegisterActivity.class);
        assertEquals(8, plateChange.getIntent().getIntExtra("type", 0));
        assertEquals(approved.carId, plateChange.getIntent().getStringExtra("id"));
    }
}
