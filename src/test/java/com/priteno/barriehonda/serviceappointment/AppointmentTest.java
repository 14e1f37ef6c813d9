package com.priteno.barriehonda.serviceappointment;

import static com.priteno.barriehonda.AppTestSupport.start;
import static com.priteno.barriehonda.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest extends ServerTest {

	/**
	 * Loads the dealer on the main menu and opens its Service appointment row.
	 */
	AppointmentActivity openAppointment() throws Exception {
		return start(AppointmentActivity.class, openFromMenu(3));
	}

	/**
	 * Taps the given view of the appointment screen and starts the form it opens.
	 */
	static <T extends Activity> T openForm(AppointmentActivity appointment, Class<T> form, int viewId) {
		appointment.findViewById(viewId).performClick();
		Intent intent = shadowOf(appointment).getNextStartedActivity();
		assertEquals(form.getName(), intent.getComponent().getClassName());
		return start(form, intent);
	}

	static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/**
	 * Taps Send and returns the e-mail intent the chooser wraps.
	 */
	static Intent send(Activity form) {
		form.findViewById(R.id.sendBtn).performClick();
		Intent chooser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:service@barriehonda.example.com", email.getDataString());
		return email;
	}

	@Test
	public void showsDealerAndCallsIt() throws Exception {
		AppointmentActivity appointment = openAppointment();
		assertEquals("Barrie Honda", text(appointment, R.id.dealerNameTV));
		assertEquals("100 Example Road, Barrie, ON L4N 0A1", text(appointment, R.id.dealerAddressTV));

		appointment.findViewById(R.id.dealerInfo).performClick();
		Intent call = shadowOf(appointment).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel: 705-555-0100", call.getDataString());
	}

	@Test
	public void bookServiceMailsTheTypedFields() throws Exception {
		BookServiceAppointmentActivity form = openForm(openAppointment(),
				BookServiceAppointmentActivity.class, R.id.bookAServiceView);
		type(form, R.id.firstNameET, "Jane");
		type(form, R.id.modelET, "Civic");
		type(form, R.id.plateAndTimeET, "ABCD 123, Monday 9:00");
		String body = send(form).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.startsWith("firstName : Jane\n"));
		assertTrue(body, body.contains("\nmodel : Civic\n"));
		assertTrue(body, body.contains("\nlicenseDateAndTime : ABCD 123, Monday 9:00\n"));
	}

	@Test
	public void afterHoursDropOffMailsTheTypedFields() throws Exception {
		AfterHoursDropOffActivity form = openForm(openAppointment(),
				AfterHoursDropOffActivity.class, R.id.afterHoursDropOfView);
		type(form, R.id.vehicleNumberET, "2HGFC2F59JH000001");
		type(form, R.id.safetyInspectionET, "yes");
		String body = send(form).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.startsWith("Vehicle Serial Number : 2HGFC2F59JH000001\n"));
		assertTrue(body, body.contains("\nsafetyInspection : yes\n"));
	}

	@Test
	public void yesAndNoNeverBothStayChecked() throws Exception {
		AfterHoursDropOffActivity form = openForm(openAppointment(),
				AfterHoursDropOffActivity.class, R.id.afterHoursDropOfView);
		CheckBox yes = (CheckBox) form.findViewById(R.id.yesCB);
		CheckBox no = (CheckBox) form.findViewById(R.id.noCB);
		yes.setChecked(true);
		no.setChecked(true);
		assertFalse(yes.isChecked());
		assertTrue(no.isChecked());
		yes.setChecked(true);
		assertTrue(yes.isChecked());
		assertFalse(no.isChecked());
	}

	@Test
	public void cancelClosesTheForms() throws Exception {
		AppointmentActivity appointment = openAppointment();
		Activity book = openForm(appointment, BookServiceAppointmentActivity.class, R.id.bookAServiceView);
		book.findViewById(R.id.cancelBtn).performClick();
		assertTrue(book.isFinishing());

		Activity afterHours = openForm(appointment, AfterHoursDropOffActivity.class, R.id.afterHoursDropOfView);
		afterHours.findViewById(R.id.cancelBtn).performClick();
		assertTrue(afterHours.isFinishing());
	}
}
