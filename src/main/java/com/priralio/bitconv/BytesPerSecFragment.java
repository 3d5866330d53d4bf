/*
 * Converts an amount of data entered in one byte unit over a chosen time window into a per-second
 * rate, and shows that rate in every byte and bit unit from plain bytes up to the Y prefix.
 * onCreateView inflates the layout into the static rootView. onActivityCreated then fills the unit
 * and time spinners and attaches spinner and editor listeners, each built around this fragment.
 * updateConversions takes the selected unit and time labels as arguments, reads both text fields,
 * computes eighteen rates, and formats, colours and writes eighteen result rows. rootView and both
 * adapters are static, so every instance reads and writes the views of the most recently inflated
 * layout, and onCreateView must run before anything else here touches rootView.
 */
package com.priralio.bitconv;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * The fragment instance holds the lifecycle callbacks and the conversion method, while its views,
 * adapters and flags live in static fields that outlive any single instance.
 */
public class BytesPerSecFragment extends Fragment {
	/**
	 * Both pending strings start empty and are static, so a value stored here is seen by every
	 * instance of the fragment and is kept when the fragment is recreated within the same process.
	 */
	static String pendingUnit = "";
	static String pendingTime = "";
	/**
	 * A boxed Boolean starting at false; being static, it is shared across instances in the same
	 * way as the fields above.
	 */
	static Boolean resumed = false;

	/**
	 * Looks both spinners up in rootView, so onCreateView must already have run; onActivityCreated
	 * calls this only after the spinners have their adapters. Each listener is constructed with
	 * this fragment, which gives it access to the fragment's public methods such as
	 * updateConversions.
	 */
	public void setupSpinnerListeners() {
		NDSpinner unitSpinner = (NDSpinner) rootView.findViewById(R.id.units_bytes_sec_spinner);
		NDSpinner timeSpinner = (NDSpinner) rootView.findViewById(R.id.time_bytes_sec_spinner);

		// Just set the listener for the selected item
		unitSpinner.setOnItemSelectedListener(new BytesPerSecondUnitSelectedListener(this));
		timeSpinner.setOnItemSelectedListener(new BytesPerSecondTimeSelectedListener(this));
	}

	/**
	 * This function is the bread and meat of the program logic. It does the number
	 * crunching for conversions.
	 */
	public void updateConversions(View view, String displayUnit, String timeUnit) {
		// Get the number the user entered (as a string)
		String message = ((EditText) rootView.findViewById(R.id.edit_message_bytes_sec)).getText().toString();
		// The window field is kept in a local rather than read inline, because the zero check
		// below writes a corrected value back into the same view.
		EditText window = (EditText) rootView.findViewById(R.id.edit_time_bytes_sec);
		String windowStr = window.getText().toString();
		
		// Constants for this function
		BigDecimal eight = new BigDecimal("8");
		// baseCalc is the step between adjacent units. It is read from binarySizes on every call,
		// so a settings change takes effect on the next conversion. The label set is chosen
		// separately by kiloUnits further down.
		BigDecimal baseCalc;
		// With binarySizes true, each step is 1024, so 1 MB is 1024 KB and 1048576 B; with it
		// false, the same 1 MB is 1000 KB and 1000000 B.
		if (UserSettingActivity.binarySizes)
			baseCalc = new BigDecimal("1024");
		else
			baseCalc = new BigDecimal("1000");
		
		// Default time and number
		BigDecimal num;
		// Assigned in both the try and the catch below, so it is definitely set before it is used
		// as a multiplier.
		BigDecimal windowNum;

		// Get the number, or set to zero if one has not been entered
		try {
			// new BigDecimal throws NumberFormatException for an empty field and for text such as
			// "abc" or "1,5", and both cases fall back to zero, so every row then shows 0. A
			// leading minus sign and exponent forms such as "1e3" are accepted, and a negative
			// amount gives negative rates.
			num = new BigDecimal(message);
		} catch (NumberFormatException e) {
			num = new BigDecimal("0");
		}
		
		// The window ends up as the divisor of every result, so it has to be positive: zero would
		// make each divide call throw ArithmeticException, and a negative window would flip the
		// sign of every row.
		try {
			windowNum = new BigDecimal(windowStr);
			
			// compareTo is used instead of equals, because equals treats 0 and 0.0 as different
			// values, while compareTo sees both as zero and catches them here.
			if (windowNum.compareTo(BigDecimal.ZERO) <= 0) {
				windowNum = new BigDecimal("1");
				// Writing "1" back keeps the field in step with the value actually used, so the
				// next conversion reads 1 and not the rejected value, and the toast tells the user
				// why it changed.
				window.setText("1");
				Toast.makeText(rootView.getContext(), getResources().getString(R.string.divide_by_zero), Toast.LENGTH_LONG).show();
			}
		} catch (NumberFormatException e) {
			// Unparsable or empty window text also means a window of 1, but in this path the field
			// is left as typed and no toast is shown.
			windowNum = new BigDecimal("1");
		}
		
		// Setup conversion variable for Time
		BigDecimal time = new BigDecimal("1");
		
		// Each test turns the window into seconds by multiplying it by that unit's length in
		// seconds. The labels are compared with localized resource strings, so timeUnit has to
		// match that text exactly. For example, a window of 2 with minutes gives 60 × 2 = 120
		// seconds. These are separate if statements, and if none matches, time keeps its starting
		// value of 1.
		if (timeUnit.equals(getResources().getString(R.string.seconds)))
			time = new BigDecimal("1").multiply(windowNum);
		if (timeUnit.equals(getResources().getString(R.string.minutes)))
			time = new BigDecimal("60").multiply(windowNum);
		if (timeUnit.equals(getResources().getString(R.string.hours)))
			time = new BigDecimal("3600").multiply(windowNum);
		if (timeUnit.equals(getResources().getString(R.string.days)))
			time = new BigDecimal("86400").multiply(windowNum);
		// The sub-second factors are written as decimal strings, so BigDecimal holds them exactly,
		// without the binary rounding a double would add: 0.001 × 3 is exactly 0.003 seconds.
		if (timeUnit.equals(getResources().getString(R.string.miliseconds)))
			time = new BigDecimal("0.001").multiply(windowNum);
		if (timeUnit.equals(getResources().getString(R.string.microseconds)))
			time = new BigDecimal("0.000001").multiply(windowNum);
		if (timeUnit.equals(getResources().getString(R.string.nanoseconds)))
			time = new BigDecimal("0.000000001").multiply(windowNum);
		if (timeUnit.equals(getResources().getString(R.string.picoseconds)))
			time = new BigDecimal("0.000000000001").multiply(windowNum);
		if (timeUnit.equals(getResources().getString(R.string.femtoseconds)))
			time = new BigDecimal("0.000000000000001").multiply(windowNum);
		if (timeUnit.equals(getResources().getString(R.string.attoseconds)))
			time = new BigDecimal("0.000000000000000001").multiply(windowNum);
		if (timeUnit.equals(getResources().getString(R.string.zeptoseconds)))
			time = new BigDecimal("0.000000000000000000001").multiply(windowNum);
		// A yoctosecond scales the window by 10^-24, so 1 byte over a 1 ys window is 10^24 B per
		// second. With baseCalc at 1000, the eight divisions down the chain bring that to exactly
		// 1 YB per second.
		if (timeUnit.equals(getResources().getString(R.string.yoctoseconds)))
			time = new BigDecimal("0.000000000000000000000001").multiply(windowNum);

		// Variables for out results
		BigDecimal B = new BigDecimal("0");
		// Every byte and bit result starts at zero, so if displayUnit matches none of the branches
		// below, each row still holds a value and displays 0 rather than failing.
		BigDecimal K = new BigDecimal("0");
		BigDecimal M = new BigDecimal("0");
		BigDecimal G = new BigDecimal("0");
		BigDecimal T = new BigDecimal("0");
		BigDecimal P = new BigDecimal("0");
		BigDecimal E = new BigDecimal("0");
		BigDecimal Z = new BigDecimal("0");
		BigDecimal Y = new BigDecimal("0");
		
		// Bit results come from num × 8 divided by time, independently of the byte results, so
		// each bit row is eight times the byte row with the same prefix, apart from rounding in
		// the last of 34 digits: 1000 B in one second gives 8000 bit per second.
		BigDecimal bit = new BigDecimal("0");
		BigDecimal Kbit = new BigDecimal("0");
		BigDecimal Mbit = new BigDecimal("0");
		BigDecimal Gbit = new BigDecimal("0");
		BigDecimal Tbit = new BigDecimal("0");
		BigDecimal Pbit = new BigDecimal("0");
		BigDecimal Ebit = new BigDecimal("0");
		BigDecimal Zbit = new BigDecimal("0");
		// In each branch that follows, the selected unit is computed first as num divided by time.
		// Smaller units are then the next larger one multiplied by baseCalc, which is exact, and
		// larger units are the next smaller one divided by baseCalc, rounded to 34 significant
		// digits by DECIMAL128. That MathContext is needed because a quotient such as 1 byte over
		// a 3-second window has no finite decimal form. Example with 1024: 1500 KB over 2 minutes
		// gives K = 1500 / 120 = 12.5, B = 12800, M = 0.01220703125, Kbit = 100 and bit = 102400.
		BigDecimal Ybit = new BigDecimal("0");

		// Input already in bytes ("B" or "O"): just do the time segment.
		if (displayUnit.equals("B") || displayUnit.equals("O")) {
			// B (Bytes)
			B = num.divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// KB (Kilobytes)
			K = B.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// MB (Megabytes)
			M = K.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// GB (Gigabytes)
			G = M.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// TB (Terrabytes)
			T = G.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// PB (Petabytes)
			P = T.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// EB (Exabytes)
			E = P.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// ZB (Zettabytes)
			Z = E.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// YB (Yottabytes)
			Y = Z.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();

			// bit (bits)
			bit = num.multiply(eight).divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// Kbit (Kilobits)
			Kbit = bit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Mbit (Megabits)
			Mbit = Kbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Gbit (Gigabits)
			Gbit = Mbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Tbit (Terrabits)
			Tbit = Gbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Pbit (Petabits)
			Pbit = Tbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ebit (Exabits)
			Ebit = Pbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Zbit (Zettabits)
			Zbit = Ebit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ybit (Yottabits)
			Ybit = Zbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
		} else if (displayUnit.equals("K")) {
			// KB (KiloBytes)
			K = num.divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// B (Bytes)
			B = K.multiply(baseCalc).stripTrailingZeros();
			// MB (MegaBytes)
			M = K.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// GB (GigaBytes)
			G = M.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// TB (TerraBytes)
			T = G.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// PB (PetaBytes)
			P = T.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// EB (ExaBytes)
			E = P.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// ZB (ZettaBytes)
			Z = E.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// YB (YottaBytes)
			Y = Z.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();

			// Kbit (KiloBits)
			Kbit = num.multiply(eight).divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// bit (Bits)
			bit = Kbit.multiply(baseCalc).stripTrailingZeros();
			// Mbit (MegaBits)
			Mbit = Kbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Gbit (GigaBits)
			Gbit = Mbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Tbit (TerraBits)
			Tbit = Gbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Pbit (PetaBits)
			Pbit = Tbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ebit (ExaBits)
			Ebit = Pbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Zbit (ZettaBits)
			Zbit = Ebit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ybit (YottaBits)
			Ybit = Zbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
		} else if (displayUnit.equals("M")) {
			// MB (MegaBytes)
			M = num.divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// KB (KiloBytes)
			K = M.multiply(baseCalc).stripTrailingZeros();
			// B (Bytes)
			B = K.multiply(baseCalc).stripTrailingZeros();
			// GB (GigaBytes)
			G = M.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// TB (TerraBytes)
			T = G.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// PB (PetaBytes)
			P = T.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// EB (ExaBytes)
			E = P.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// ZB (ZettaBytes)
			Z = E.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// YB (YottaBytes)
			Y = Z.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();

			// Mbit (MegaBits)
			Mbit = num.multiply(eight).divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// Kbit (KiloBits)
			Kbit = Mbit.multiply(baseCalc).stripTrailingZeros();
			// bit (Bits)
			bit = Kbit.multiply(baseCalc).stripTrailingZeros();
			// Gbit (GigaBits)
			Gbit = Mbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Tbit (TerraBits)
			Tbit = Gbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Pbit (PetaBits)
			Pbit = Tbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ebit (ExaBits)
			Ebit = Pbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Zbit (ZettaBits)
			Zbit = Ebit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ybit (YottaBits)
			Ybit = Zbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
		} else if (displayUnit.equals("G")) {
			// GB (GigaBytes)
			G = num.divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// MB (MegaBytes)
			M = G.multiply(baseCalc).stripTrailingZeros();
			// KB (KiloBytes)
			K = M.multiply(baseCalc).stripTrailingZeros();
			// B (Bytes)
			B = K.multiply(baseCalc).stripTrailingZeros();
			// TB (TerraBytes)
			T = G.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// PB (PetaBytes)
			P = T.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// EB (ExaBytes)
			E = P.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// ZB (ZettaBytes)
			Z = E.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// YB (YottaBytes)
			Y = Z.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();

			// Gbit (GigaBits)
			Gbit = num.multiply(eight).divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// Mbit (MegaBits)
			Mbit = Gbit.multiply(baseCalc).stripTrailingZeros();
			// Kbit (KiloBits)
			Kbit = Mbit.multiply(baseCalc).stripTrailingZeros();
			// bit (Bits)
			bit = Kbit.multiply(baseCalc).stripTrailingZeros();
			// Tbit (TerraBits)
			Tbit = Gbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Pbit (PetaBits)
			Pbit = Tbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ebit (ExaBits)
			Ebit = Pbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Zbit (ZettaBits)
			Zbit = Ebit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ybit (YottaBits)
			Ybit = Zbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
		} else if (displayUnit.equals("T")) {
			// TB (TerraBytes)
			T = num.divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// GB (GigaBytes)
			G = T.multiply(baseCalc).stripTrailingZeros();
			// MB (MegaBytes)
			M = G.multiply(baseCalc).stripTrailingZeros();
			// KB (KiloBytes)
			K = M.multiply(baseCalc).stripTrailingZeros();
			// B (Bytes)
			B = K.multiply(baseCalc).stripTrailingZeros();
			// PB (PetaBytes)
			P = T.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// EB (ExaBytes)
			E = P.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// ZB (ZettaBytes)
			Z = E.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// YB (YottaBytes)
			Y = Z.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();

			// Tbit (TerraBits)
			Tbit = num.multiply(eight).divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// Gbit (GigaBits)
			Gbit = Tbit.multiply(baseCalc).stripTrailingZeros();
			// Mbit (MegaBits)
			Mbit = Gbit.multiply(baseCalc).stripTrailingZeros();
			// Kbit (KiloBits)
			Kbit = Mbit.multiply(baseCalc).stripTrailingZeros();
			// bit (Bits)
			bit = Kbit.multiply(baseCalc).stripTrailingZeros();
			// Pbit (PetaBits)
			Pbit = Tbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ebit (ExaBits)
			Ebit = Pbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Zbit (ZettaBits)
			Zbit = Ebit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ybit (YottaBits)
			Ybit = Zbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
		} else if (displayUnit.equals("P")) {
			// PB (PetaBytes)
			P = num.divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// TB (TerraBytes)
			T = P.multiply(baseCalc).stripTrailingZeros();
			// GB (GigaBytes)
			G = T.multiply(baseCalc).stripTrailingZeros();
			// MB (MegaBytes)
			M = G.multiply(baseCalc).stripTrailingZeros();
			// KB (KiloBytes)
			K = M.multiply(baseCalc).stripTrailingZeros();
			// B (Bytes)
			B = K.multiply(baseCalc).stripTrailingZeros();
			// EB (ExaBytes)
			E = P.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// ZB (ZettaBytes)
			Z = E.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// YB (YottaBytes)
			Y = Z.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();

			// Pbit (PetaBits)
			Pbit = num.multiply(eight).divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// Tbit (TerraBits)
			Tbit = Pbit.multiply(baseCalc).stripTrailingZeros();
			// Gbit (GigaBits)
			Gbit = Tbit.multiply(baseCalc).stripTrailingZeros();
			// Mbit (MegaBits)
			Mbit = Gbit.multiply(baseCalc).stripTrailingZeros();
			// Kbit (KiloBits)
			Kbit = Mbit.multiply(baseCalc).stripTrailingZeros();
			// bit (Bits)
			bit = Kbit.multiply(baseCalc).stripTrailingZeros();
			// Ebit (ExaBits)
			Ebit = Pbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Zbit (ZettaBits)
			Zbit = Ebit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ybit (YottaBits)
			Ybit = Zbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
		} else if (displayUnit.equals("E")) {
			// EB (ExaBytes)
			E = num.divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// PB (PetaBytes)
			P = E.multiply(baseCalc).stripTrailingZeros();
			// TB (TerraBytes)
			T = P.multiply(baseCalc).stripTrailingZeros();
			// GB (GigaBytes)
			G = T.multiply(baseCalc).stripTrailingZeros();
			// MB (MegaBytes)
			M = G.multiply(baseCalc).stripTrailingZeros();
			// KB (KiloBytes)
			K = M.multiply(baseCalc).stripTrailingZeros();
			// B (Bytes)
			B = K.multiply(baseCalc).stripTrailingZeros();
			// ZB (ZettaBytes)
			Z = E.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// YB (YottaBytes)
			Y = Z.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();

			// Ebit (ExaBits)
			Ebit = num.multiply(eight).divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// Pbit (PetaBits)
			Pbit = Ebit.multiply(baseCalc).stripTrailingZeros();
			// Tbit (TerraBits)
			Tbit = Pbit.multiply(baseCalc).stripTrailingZeros();
			// Gbit (GigaBits)
			Gbit = Tbit.multiply(baseCalc).stripTrailingZeros();
			// Mbit (MegaBits)
			Mbit = Gbit.multiply(baseCalc).stripTrailingZeros();
			// Kbit (KiloBits)
			Kbit = Mbit.multiply(baseCalc).stripTrailingZeros();
			// bit (Bits)
			bit = Kbit.multiply(baseCalc).stripTrailingZeros();
			// Zbit (ZettaBits)
			Zbit = Ebit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
			// Ybit (YottaBits)
			Ybit = Zbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
		} else if (displayUnit.equals("Z")) {
			// ZB (ZettaBytes)
			Z = num.divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// EB (ExaBytes)
			E = Z.multiply(baseCalc).stripTrailingZeros();
			// PB (PetaBytes)
			P = E.multiply(baseCalc).stripTrailingZeros();
			// TB (TerraBytes)
			T = P.multiply(baseCalc).stripTrailingZeros();
			// GB (GigaBytes)
			G = T.multiply(baseCalc).stripTrailingZeros();
			// MB (MegaBytes)
			M = G.multiply(baseCalc).stripTrailingZeros();
			// KB (KiloBytes)
			K = M.multiply(baseCalc).stripTrailingZeros();
			// B (Bytes)
			B = K.multiply(baseCalc).stripTrailingZeros();
			// YB (YottaBytes)
			Y = Z.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();

			// Zbit (ZettaBits)
			Zbit = num.multiply(eight).divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// Ebit (ExaBits)
			Ebit = Zbit.multiply(baseCalc).stripTrailingZeros();
			// Pbit (PetaBits)
			Pbit = Ebit.multiply(baseCalc).stripTrailingZeros();
			// Tbit (TerraBits)
			Tbit = Pbit.multiply(baseCalc).stripTrailingZeros();
			// Gbit (GigaBits)
			Gbit = Tbit.multiply(baseCalc).stripTrailingZeros();
			// Mbit (MegaBits)
			Mbit = Gbit.multiply(baseCalc).stripTrailingZeros();
			// Kbit (KiloBits)
			Kbit = Mbit.multiply(baseCalc).stripTrailingZeros();
			// bit (Bits)
			bit = Kbit.multiply(baseCalc).stripTrailingZeros();
			// Ybit (YottaBits)
			Ybit = Zbit.divide(baseCalc, MathContext.DECIMAL128).stripTrailingZeros();
		} else if (displayUnit.equals("Y")) {
			// YB (YottaBytes)
			Y = num.divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// ZB (ZettaBytes)
			Z = Y.multiply(baseCalc).stripTrailingZeros();
			// EB (ExaBytes)
			E = Z.multiply(baseCalc).stripTrailingZeros();
			// PB (PetaBytes)
			P = E.multiply(baseCalc).stripTrailingZeros();
			// TB (TerraBytes)
			T = P.multiply(baseCalc).stripTrailingZeros();
			// GB (GigaBytes)
			G = T.multiply(baseCalc).stripTrailingZeros();
			// MB (MegaBytes)
			M = G.multiply(baseCalc).stripTrailingZeros();
			// KB (KiloBytes)
			K = M.multiply(baseCalc).stripTrailingZeros();
			// B (Bytes)
			B = K.multiply(baseCalc).stripTrailingZeros();

			// Ybit (YottaBits)
			Ybit = num.multiply(eight).divide(time, MathContext.DECIMAL128).stripTrailingZeros();
			// Zbit (ZettaBits)
			Zbit = Ybit.multiply(baseCalc).stripTrailingZeros();
			// Ebit (ExaBits)
			Ebit = Zbit.multiply(baseCalc).stripTrailingZeros();
			// Pbit (PetaBits)
			Pbit = Ebit.multiply(baseCalc).stripTrailingZeros();
			// Tbit (TerraBits)
			Tbit = Pbit.multiply(baseCalc).stripTrailingZeros();
			// Gbit (GigaBits)
			Gbit = Tbit.multiply(baseCalc).stripTrailingZeros();
			// Mbit (MegaBits)
			Mbit = Gbit.multiply(baseCalc).stripTrailingZeros();
			// Kbit (KiloBits)
			Kbit = Mbit.multiply(baseCalc).stripTrailingZeros();
			// bit (Bits)
			bit = Kbit.multiply(baseCalc).stripTrailingZeros();
		}

		// Create decimal string, also takes care of formating for engineering notation
		String bStr;
		// Every result passed through stripTrailingZeros, so 12.50 is held as 12.5, and 12800 is
		// held as 128 with scale -2; the notation chosen below decides how such values read.
		String KStr;
		String MStr;
		String GStr;
		String TStr;
		String PStr;
		String EStr;
		String ZStr;
		String YStr;

		// Strings for the bits
		String bitStr;
		String KbitStr;
		String MbitStr;
		String GbitStr;
		String TbitStr;
		String PbitStr;
		String EbitStr;
		String ZbitStr;
		String YbitStr;

		// Plain notation if set, default is engineering
		if (UserSettingActivity.plainNotation) {
			// toPlainString never prints an exponent: the stripped 12800 shows as 12800, and a
			// tiny YB rate shows as a long run of zeros after the decimal point.
			bStr = B.toPlainString();
			KStr = K.toPlainString();
			MStr = M.toPlainString();
			GStr = G.toPlainString();
			TStr = T.toPlainString();
			PStr = P.toPlainString();
			EStr = E.toPlainString();
			ZStr = Z.toPlainString();
			YStr = Y.toPlainString();

			bitStr = bit.toPlainString();
			KbitStr = Kbit.toPlainString();
			MbitStr = Mbit.toPlainString();
			GbitStr = Gbit.toPlainString();
			TbitStr = Tbit.toPlainString();
			PbitStr = Pbit.toPlainString();
			EbitStr = Ebit.toPlainString();
			ZbitStr = Zbit.toPlainString();
			YbitStr = Ybit.toPlainString();
		}
		else {
			// toEngineeringString prints an exponent only when the scale is negative or the value
			// is very small, and then keeps the exponent a multiple of three: 12800 shows as
			// 12.8E+3, while 12.5 and 0.01220703125 print as they are.
			bStr = B.toEngineeringString();
			KStr = K.toEngineeringString();
			MStr = M.toEngineeringString();
			GStr = G.toEngineeringString();
			TStr = T.toEngineeringString();
			PStr = P.toEngineeringString();
			EStr = E.toEngineeringString();
			ZStr = Z.toEngineeringString();
			YStr = Y.toEngineeringString();

			bitStr = bit.toEngineeringString();
			KbitStr = Kbit.toEngineeringString();
			MbitStr = Mbit.toEngineeringString();
			GbitStr = Gbit.toEngineeringString();
			TbitStr = Tbit.toEngineeringString();
			PbitStr = Pbit.toEngineeringString();
			EbitStr = Ebit.toEngineeringString();
			ZbitStr = Zbit.toEngineeringString();
			YbitStr = Ybit.toEngineeringString();
		}

		// Display the resulting conversions
		TextView bTV = (TextView)rootView.findViewById(R.id.b_message_bytes_sec);
		// All eighteen result views are looked up on every call, so they always come from whatever
		// layout the static rootView holds at that moment.
		TextView KTV = (TextView)rootView.findViewById(R.id.k_message_bytes_sec);
		TextView MTV = (TextView)rootView.findViewById(R.id.m_message_bytes_sec);
		TextView GTV = (TextView)rootView.findViewById(R.id.g_message_bytes_sec);
		TextView TTV = (TextView)rootView.findViewById(R.id.t_message_bytes_sec);
		TextView PTV = (TextView)rootView.findViewById(R.id.p_message_bytes_sec);
		TextView ETV = (TextView)rootView.findViewById(R.id.e_message_bytes_sec);
		TextView ZTV = (TextView)rootView.findViewById(R.id.z_message_bytes_sec);
		TextView YTV = (TextView)rootView.findViewById(R.id.y_message_bytes_sec);

		TextView bitTV = (TextView)rootView.findViewById(R.id.b_message_bytes_sec_bits_sec);
		TextView KbitTV = (TextView)rootView.findViewById(R.id.k_message_bytes_sec_bits_sec);
		TextView MbitTV = (TextView)rootView.findViewById(R.id.m_message_bytes_sec_bits_sec);
		TextView GbitTV = (TextView)rootView.findViewById(R.id.g_message_bytes_sec_bits_sec);
		TextView TbitTV = (TextView)rootView.findViewById(R.id.t_message_bytes_sec_bits_sec);
		TextView PbitTV = (TextView)rootView.findViewById(R.id.p_message_bytes_sec_bits_sec);
		TextView EbitTV = (TextView)rootView.findViewById(R.id.e_message_bytes_sec_bits_sec);
		TextView ZbitTV = (TextView)rootView.findViewById(R.id.z_message_bytes_sec_bits_sec);
		TextView YbitTV = (TextView)rootView.findViewById(R.id.y_message_bytes_sec_bits_sec);

		// Highlight the current value entered by user
		if (displayUnit.equals("B") || displayUnit.equals("O")) {
			// The byte row and the bit row for the entered prefix are both highlighted; "O"
			// highlights the plain byte rows exactly as "B" does.
			bTV.setTextColor(Color.RED);
			bitTV.setTextColor(Color.RED);
		} else {
			// Every row's colour is set on each call, and black is used when the row is not the
			// selected unit, so the red left by a previously chosen unit is cleared here.
			bTV.setTextColor(Color.BLACK);
			bitTV.setTextColor(Color.BLACK);
		}

		if (displayUnit.equals("K")) {
			KTV.setTextColor(Color.RED);
			KbitTV.setTextColor(Color.RED);
		}
		else {
			KTV.setTextColor(Color.BLACK);
			KbitTV.setTextColor(Color.BLACK);
		}

		if (displayUnit.equals("M")) {
			MTV.setTextColor(Color.RED);
			MbitTV.setTextColor(Color.RED);
		}
		else {
			MTV.setTextColor(Color.BLACK);
			MbitTV.setTextColor(Color.BLACK);
		}

		if (displayUnit.equals("G")) {
			GTV.setTextColor(Color.RED);
			GbitTV.setTextColor(Color.RED);
		}
		else {
			GTV.setTextColor(Color.BLACK);
			GbitTV.setTextColor(Color.BLACK);
		}

		if (displayUnit.equals("T")) {
			TTV.setTextColor(Color.RED);
			TbitTV.setTextColor(Color.RED);
		}
		else {
			TTV.setTextColor(Color.BLACK);
			TbitTV.setTextColor(Color.BLACK);
		}

		if (displayUnit.equals("P")) {
			PTV.setTextColor(Color.RED);
			PbitTV.setTextColor(Color.RED);
		}
		else {
			PTV.setTextColor(Color.BLACK);
			PbitTV.setTextColor(Color.BLACK);
		}

		if (displayUnit.equals("E")) {
			ETV.setTextColor(Color.RED);
			EbitTV.setTextColor(Color.RED);
		}
		else {
			ETV.setTextColor(Color.BLACK);
			EbitTV.setTextColor(Color.BLACK);
		}

		if (displayUnit.equals("Z")) {
			ZTV.setTextColor(Color.RED);
			ZbitTV.setTextColor(Color.RED);
		}
		else {
			ZTV.setTextColor(Color.BLACK);
			ZbitTV.setTextColor(Color.BLACK);
		}

		// If displayUnit matches none of the letters tested above, every row ends up black, which
		// matches the all-zero results such a call produces.
		if (displayUnit.equals("Y")) {
			YTV.setTextColor(Color.RED);
			YbitTV.setTextColor(Color.RED);
		}
		else {
			YTV.setTextColor(Color.BLACK);
			YbitTV.setTextColor(Color.BLACK);
		}

		// Use Kilo unit strings if set, otherwise use Kibi
		if (UserSettingActivity.kiloUnits) {
			// Only the suffixes for K through Y differ between the two branches; the plain byte
			// and bit rows use the same Bytes_s and Bits_s strings in both. The number text is the
			// same in either branch. BufferType.EDITABLE makes each view store its text as an
			// Editable.
			bTV.setText(bStr + " " + getResources().getString(R.string.Bytes_s), TextView.BufferType.EDITABLE);
			KTV.setText(KStr + " " + getResources().getString(R.string.KB_s), TextView.BufferType.EDITABLE);
			MTV.setText(MStr + " " + getResources().getString(R.string.MB_s), TextView.BufferType.EDITABLE);
			GTV.setText(GStr + " " + getResources().getString(R.string.GB_s), TextView.BufferType.EDITABLE);
			TTV.setText(TStr + " " + getResources().getString(R.string.TB_s), TextView.BufferType.EDITABLE);
			PTV.setText(PStr + " " + getResources().getString(R.string.PB_s), TextView.BufferType.EDITABLE);
			ETV.setText(EStr + " " + getResources().getString(R.string.EB_s), TextView.BufferType.EDITABLE);
			ZTV.setText(ZStr + " " + getResources().getString(R.string.ZB_s), TextView.BufferType.EDITABLE);
			YTV.setText(YStr + " " + getResources().getString(R.string.YB_s), TextView.BufferType.EDITABLE);

			// The bit rows follow the same value, space, suffix pattern as the byte rows above
			// them.
			bitTV.setText(bitStr + " " + getResources().getString(R.string.Bits_s), TextView.BufferType.EDITABLE);
			KbitTV.setText(KbitStr + " " + getResources().getString(R.string.Kbit_s), TextView.BufferType.EDITABLE);
			MbitTV.setText(MbitStr + " " + getResources().getString(R.string.Mbit_s), TextView.BufferType.EDITABLE);
			GbitTV.setText(GbitStr + " " + getResources().getString(R.string.Gbit_s), TextView.BufferType.EDITABLE);
			TbitTV.setText(TbitStr + " " + getResources().getString(R.string.Tbit_s), TextView.BufferType.EDITABLE);
			PbitTV.setText(PbitStr + " " + getResources().getString(R.string.Pbit_s), TextView.BufferType.EDITABLE);
			EbitTV.setText(EbitStr + " " + getResources().getString(R.string.Ebit_s), TextView.BufferType.EDITABLE);
			ZbitTV.setText(ZbitStr + " " + getResources().getString(R.string.Zbit_s), TextView.BufferType.EDITABLE);
			YbitTV.setText(YbitStr + " " + getResources().getString(R.string.Ybit_s), TextView.BufferType.EDITABLE);
		} else {
			// Same layout as the branch above, using the binary-prefix resource names for the K
			// through Y byte and bit rows.
			bTV.setText(bStr + " " + getResources().getString(R.string.Bytes_s), TextView.BufferType.EDITABLE);
			KTV.setText(KStr + " " + getResources().getString(R.string.KiB_s), TextView.BufferType.EDITABLE);
			MTV.setText(MStr + " " + getResources().getString(R.string.MiB_s), TextView.BufferType.EDITABLE);
			GTV.setText(GStr + " " + getResources().getString(R.string.GiB_s), TextView.BufferType.EDITABLE);
			TTV.setText(TStr + " " + getResources().getString(R.string.TiB_s), TextView.BufferType.EDITABLE);
			PTV.setText(PStr + " " + getResources().getString(R.string.PiB_s), TextView.BufferType.EDITABLE);
			ETV.setText(EStr + " " + getResources().getString(R.string.EiB_s), TextView.BufferType.EDITABLE);
			ZTV.setText(ZStr + " " + getResources().getString(R.string.ZiB_s), TextView.BufferType.EDITABLE);
			YTV.setText(YStr + " " + getResources().getString(R.string.YiB_s), TextView.BufferType.EDITABLE);

			bitTV.setText(bitStr + " " + getResources().getString(R.string.Bits_s), TextView.BufferType.EDITABLE);
			KbitTV.setText(KbitStr + " " + getResources().getString(R.string.Kibit_s), TextView.BufferType.EDITABLE);
			MbitTV.setText(MbitStr + " " + getResources().getString(R.string.Mibit_s), TextView.BufferType.EDITABLE);
			GbitTV.setText(GbitStr + " " + getResources().getString(R.string.Gibit_s), TextView.BufferType.EDITABLE);
			TbitTV.setText(TbitStr + " " + getResources().getString(R.string.Tibit_s), TextView.BufferType.EDITABLE);
			PbitTV.setText(PbitStr + " " + getResources().getString(R.string.Pibit_s), TextView.BufferType.EDITABLE);
			EbitTV.setText(EbitStr + " " + getResources().getString(R.string.Eibit_s), TextView.BufferType.EDITABLE);
			ZbitTV.setText(ZbitStr + " " + getResources().getString(R.string.Zibit_s), TextView.BufferType.EDITABLE);
			YbitTV.setText(YbitStr + " " + getResources().getString(R.string.Yibit_s), TextView.BufferType.EDITABLE);
		}
	}

	/**
	 * Runs after onCreateView, so rootView is already set. It builds both spinner adapters, fills
	 * them from string arrays, and only then wires up the spinner and text-field listeners.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		NDSpinner unitSpinner = (NDSpinner) rootView.findViewById(R.id.units_bytes_sec_spinner);
		NDSpinner timeSpinner = (NDSpinner) rootView.findViewById(R.id.time_bytes_sec_spinner);

		// simple_spinner_item draws the closed spinner, and simple_spinner_dropdown_item, assigned
		// below, draws the open list; both are platform layouts.
		int layout = android.R.layout.simple_spinner_item;

		// The adapters wrap a fresh ArrayList because clear and addAll need a growable list; an
		// ArrayAdapter built on a plain array wraps it in a fixed-size list that throws
		// UnsupportedOperationException on those calls. Assigning the static fields here replaces
		// the adapters shared by every instance.
		unitsAdapter = new ArrayAdapter<String>(getActivity(), layout, new ArrayList<String>());
		timeAdapter = new ArrayAdapter<String>(getActivity(), layout, new ArrayList<String>());

		layout = android.R.layout.simple_spinner_dropdown_item;

		unitsAdapter.setDropDownViewResource(layout);
		timeAdapter.setDropDownViewResource(layout);

		// The spinners receive their adapters while the lists are still empty; the
		// notifyDataSetChanged calls below tell them to redraw once the items are added.
		unitSpinner.setAdapter(unitsAdapter);
		timeSpinner.setAdapter(timeAdapter);

		// Populate the Kibi/Kilo selection
		if (UserSettingActivity.kiloUnits) {
			// The unit list follows the same kiloUnits setting that picks the row labels in
			// updateConversions. Clearing first prevents items from being listed twice when the
			// activity is recreated.
			unitsAdapter.clear();
			unitsAdapter.addAll(getResources().getStringArray(R.array.units_array_kilo_bytes));
		}
		else {
			unitsAdapter.clear();
			unitsAdapter.addAll(getResources().getStringArray(R.array.units_array_kibi_bytes));
		}

		// Tells the unit spinner its list changed after the clear and addAll above, whichever
		// array was loaded.
		unitsAdapter.notifyDataSetChanged();

		// The time list is loaded from a single array regardless of the settings, with the same
		// clear, fill and notify steps as the unit list.
		timeAdapter.clear();
		timeAdapter.addAll(getResources().getStringArray(R.array.time_array));
		timeAdapter.notifyDataSetChanged();

		// Listeners are attached only after both adapters are filled, and setupSpinnerListeners
		// looks the same two spinners up again from rootView.
		setupSpinnerListeners();

		/* Grab the value EditText and set the on editor listener */
		EditText messageText = (EditText)rootView.findViewById(R.id.edit_message_bytes_sec);
		// The amount field and the window field each get their own editor-action listener class,
		// and both are built around this fragment instance.
		messageText.setOnEditorActionListener(new BytesPerSecondEditorActionListener(this));

		EditText timeText = (EditText)rootView.findViewById(R.id.edit_time_bytes_sec);
		timeText.setOnEditorActionListener(new BytesPerSecondTimeEditorActionListener(this));
	}

	/**
	 * Set by onCreateView and read by every other method here; because it is static, a second
	 * instance's onCreateView replaces the view that all instances use.
	 */
	static View rootView;
	/**
	 * Created and filled in onActivityCreated. They use the raw ArrayAdapter type, so the compiler
	 * does not check the type of the items added to them.
	 */
	static ArrayAdapter unitsAdapter;
	static ArrayAdapter timeAdapter;

    /**
     * Stores the inflated tab2 layout in the static rootView before returning it; every other
     * method in the class finds its views by id through that field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.tab2, container, false);
        return rootView;
    }

	/**
	 * isAdded is true while the fragment is attached to an activity. The flag is set before
	 * super.onResume is called, so it already reads true during the base class's resume work.
	 */
	@Override
	public void onResume() {
		// resumed only ever becomes true in this class; it is set once the fragment is attached and
		// never cleared here.
		if (isAdded())
			resumed = true;
		super.onResume();
	}
}
