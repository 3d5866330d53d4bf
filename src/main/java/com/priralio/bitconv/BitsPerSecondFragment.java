/*
 * Converts a data amount and a duration into a transfer rate, shown at every prefix from the base
 * unit up to yotta, both in bits per second and in bytes per second. onCreateView inflates the
 * layout into the static rootView. onActivityCreated fills the unit and time spinners and attaches
 * four listener objects, each handed this fragment. updateBitsPerSec does the arithmetic and
 * writes eighteen result rows. Every method finds its views through rootView, so onCreateView must
 * have run first. Settings come from static flags on UserSettingActivity that are read on each
 * update, so a changed preference shows at the next recalculation.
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
import android.widget.TextView.BufferType;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * Fragment behind the bits-per-second screen. Its state lives in static fields, so all instances
 * share one pair of adapters, one root view and one flag, and the view most recently assigned in
 * onCreateView is the one every method reads.
 */
public class BitsPerSecondFragment extends Fragment {

	/**
	 * Adapter for the unit spinner. onActivityCreated creates it with an empty mutable list and
	 * fills it from the kilo or kibi string array.
	 */
	static ArrayAdapter unitAdapter;
	/**
	 * Adapter for the time spinner, filled from the time string array in onActivityCreated.
	 */
	static ArrayAdapter timeAdapter;
	/**
	 * Layout inflated in onCreateView. It is null until then, and every findViewById call in this
	 * class goes through it.
	 */
	static View rootView;
	static String lastUnitText = "";
	static String lastTimeText = "";
	/**
	 * Starts false. onResume sets it to true once the fragment is attached, and this class never
	 * sets it back to false.
	 */
	static Boolean resumed = false;

	/**
	 * Attaches selection listeners to both spinners. Each listener receives this fragment so it
	 * can call back into it. The spinners are found through rootView, so this must run after
	 * onCreateView.
	 */
	public void setupSpinnerListeners() {
		NDSpinner unitsSpinner = (NDSpinner) rootView.findViewById(R.id.units_bits_sec_spinner);
		NDSpinner timeSpinner = (NDSpinner) rootView.findViewById(R.id.time_bits_sec_spinner);
		
		unitsSpinner.setOnItemSelectedListener(new BitsPerSecondUnitSelectedListener(this));
		timeSpinner.setOnItemSelectedListener(new BitsPerSecondTimeSelectedListener(this));
	}
	
	/**
	 * Recomputes every rate row from the two text fields and the two spinner values.
	 * spinnerUnitValue is matched against single letters: B or O for the base unit, then K, M, G,
	 * T, P, E, Z and Y. spinnerTimeValue is matched against the time-unit string resources. A unit
	 * letter that matches nothing leaves every row at 0 and every row black.
	 */
	public void updateBitsPerSec (View view, String spinnerUnitValue, String spinnerTimeValue) {
		
		// Both fields are read fresh from rootView on every call rather than cached.
		EditText nMessageEditText = (EditText) rootView.findViewById(R.id.edit_message_bits_sec);
		// The text is taken raw, spaces included. new BigDecimal rejects surrounding whitespace,
		// so such input goes down the NumberFormatException path below.
		String nMessageText = nMessageEditText.getText().toString();
		EditText nTimeEditText = (EditText) rootView.findViewById(R.id.edit_time_bits_sec);
		String nTimeText = nTimeEditText.getText().toString();
		// Bits per byte. The byte column divides the amount by this before dividing by the time in
		// seconds.
		BigDecimal bigDecimalOf8 = new BigDecimal("8");
		BigDecimal bigDecimalKibiMebiEtc;
		// Step between adjacent prefixes: 1024 when binarySizes is set, otherwise 1000. Both are
		// products of twos and fives, so dividing by either gives a terminating decimal, and
		// DECIMAL128 rounds only when a result needs more than 34 digits.
		if (UserSettingActivity.binarySizes){
			bigDecimalKibiMebiEtc = new BigDecimal("1024");
		}
		else{
			bigDecimalKibiMebiEtc = new BigDecimal("1000");
		}
		BigDecimal nMessageAux;
		// An empty or non-numeric amount throws NumberFormatException and is treated as 0, so
		// every row shows 0. Negative amounts parse and are carried through unchanged.
		try{
			nMessageAux = new BigDecimal(nMessageText);
		}
		catch (NumberFormatException e){
			nMessageAux = new BigDecimal("0");
		}

		BigDecimal bigDecimalTime;
		// Time is parsed the same way but falls back to 1 instead of 0, because it is used as a
		// divisor.
		try{
			bigDecimalTime = new BigDecimal(nTimeText);
			// A zero or negative time is replaced by 1, written back into the field, and reported
			// with a toast of the divide_by_zero string. Without this, a zero divisor would make
			// the later divide calls throw ArithmeticException.
			if (bigDecimalTime.compareTo(BigDecimal.ZERO) <= 0) {
				bigDecimalTime = new BigDecimal("1");
				nTimeEditText.setText("1");
				Toast.makeText(rootView.getContext(), getResources().getString(R.string.divide_by_zero), Toast.LENGTH_LONG).show();
			}
		}
		catch (NumberFormatException e){
			// Unparseable time also becomes 1, but the field keeps what was typed and no toast
			// appears.
			bigDecimalTime = new BigDecimal("1");
		}

		//Convert time to seconds
		BigDecimal bigDecimalTimeSpinner = new BigDecimal("1");
		// Converts the entered time to seconds by multiplying it by the factor for the selected
		// unit; for example, 2 with minutes gives 60 × 2 = 120. If the string matches none of
		// these resources, bigDecimalTimeSpinner keeps its initial 1 and the typed time is not
		// used.
		if (spinnerTimeValue.equals(getResources().getString(R.string.seconds))) {
			bigDecimalTimeSpinner = new BigDecimal("1").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.minutes))) {
			bigDecimalTimeSpinner = new BigDecimal("60").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.hours))) {
			bigDecimalTimeSpinner = new BigDecimal("3600").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.days))) {
			bigDecimalTimeSpinner = new BigDecimal("86400").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.miliseconds))) {
			// Sub-second factors are written as exact decimal strings, and multiply takes no
			// MathContext here, so the product is exact: 3 milliseconds gives 0.003 seconds.
			bigDecimalTimeSpinner = new BigDecimal("0.001").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.microseconds))) {
			bigDecimalTimeSpinner = new BigDecimal("0.000001").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.nanoseconds))) {
			bigDecimalTimeSpinner = new BigDecimal("0.000000001").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.picoseconds))) {
			bigDecimalTimeSpinner = new BigDecimal("0.000000000001").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.femtoseconds))) {
			bigDecimalTimeSpinner = new BigDecimal("0.000000000000001").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.attoseconds))) {
			bigDecimalTimeSpinner = new BigDecimal("0.000000000000000001").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.zeptoseconds))) {
			bigDecimalTimeSpinner = new BigDecimal("0.000000000000000000001").multiply(bigDecimalTime);
		}
		if (spinnerTimeValue.equals(getResources().getString(R.string.yoctoseconds))) {
			bigDecimalTimeSpinner = new BigDecimal("0.000000000000000000000001").multiply(bigDecimalTime);
		}
		
		//Calculate bits/s and bytes/s (8 bits per byte) for every prefix
		BigDecimal bigDecimalBaseUnit = new BigDecimal("0");
		// Every per-prefix value starts at 0, so a unit letter that matches no branch below leaves
		// all eighteen rows at 0.
		BigDecimal bigDecimalK = new BigDecimal("0");
		BigDecimal bigDecimalM = new BigDecimal("0");
		BigDecimal bigDecimalG = new BigDecimal("0");
		BigDecimal bigDecimalT = new BigDecimal("0");
		BigDecimal bigDecimalP = new BigDecimal("0");
		BigDecimal bigDecimalE = new BigDecimal("0");
		BigDecimal bigDecimalZ = new BigDecimal("0");
		BigDecimal bigDecimalY = new BigDecimal("0");
		// Byte-per-second counterparts. They are filled in the same pattern, starting from the
		// amount divided by 8.
		BigDecimal bigDecimalBaseUnitB = new BigDecimal("0");
		BigDecimal bigDecimalK_B = new BigDecimal("0");
		BigDecimal bigDecimalM_B = new BigDecimal("0");
		BigDecimal bigDecimalG_B = new BigDecimal("0");
		BigDecimal bigDecimalT_B = new BigDecimal("0");
		BigDecimal bigDecimalP_B = new BigDecimal("0");
		BigDecimal bigDecimalE_B = new BigDecimal("0");
		BigDecimal bigDecimalZ_B = new BigDecimal("0");
		BigDecimal bigDecimalY_B = new BigDecimal("0");

		// If there are no preceding letters then bit/s is the base unit
		if ((spinnerUnitValue.equals("B")) || (spinnerUnitValue.equals("O"))){
			// Base-unit branch: the amount per second is the bit rate itself. DECIMAL128 (34
			// significant digits, half-even rounding) is needed because an amount over 3 seconds
			// has no terminating decimal, and divide without a MathContext would throw
			// ArithmeticException. stripTrailingZeros turns results such as 8.000 into 8.
			bigDecimalBaseUnit = nMessageAux.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			// Each larger prefix is the previous one divided by the step. With the 1000 step, 5000
			// bit/s becomes 5 at kilo, 0.005 at mega and 0.000005 at giga.
			bigDecimalK = bigDecimalBaseUnit.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalM = bigDecimalK.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalG = bigDecimalM.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalT = bigDecimalG.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP = bigDecimalT.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE = bigDecimalP.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ = bigDecimalE.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY = bigDecimalZ.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			
			// The byte rate divides by 8 first and then by the seconds: 80 bits over 1 second
			// gives 10 bytes per second. Each of the two divisions rounds separately to 34 digits.
			bigDecimalBaseUnitB = nMessageAux.divide(bigDecimalOf8, MathContext.DECIMAL128)
					.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			// Byte prefixes chain upward by the same step as the bit prefixes, so both columns use
			// one setting.
			bigDecimalK_B = bigDecimalBaseUnitB.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalM_B = bigDecimalK_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalG_B = bigDecimalM_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalT_B = bigDecimalG_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP_B = bigDecimalT_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE_B = bigDecimalP_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ_B = bigDecimalE_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY_B = bigDecimalZ_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
		}
		
		//Kilo
		else if (spinnerUnitValue.equals("K")){
			// Kilo branch: the quotient is the kilo value. Smaller units are reached by
			// multiplying by the step, and larger ones by dividing. With 8 over 4 seconds and the
			// 1000 step, K is 2, the base row is 2000 and M is 0.002.
			bigDecimalK = nMessageAux.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			// multiply takes no MathContext, so the downward steps are exact and never rounded.
			bigDecimalBaseUnit = bigDecimalK.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM = bigDecimalK.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalG = bigDecimalM.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalT = bigDecimalG.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP = bigDecimalT.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE = bigDecimalP.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ = bigDecimalE.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY = bigDecimalZ.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			
			// The byte kilo value starts from amount / 8 / seconds, then fills the other byte rows
			// the same way as the bit rows.
			bigDecimalK_B = nMessageAux.divide(bigDecimalOf8, MathContext.DECIMAL128)
					.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalBaseUnitB = bigDecimalK_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM_B = bigDecimalK_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalG_B = bigDecimalM_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalT_B = bigDecimalG_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP_B = bigDecimalT_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE_B = bigDecimalP_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ_B = bigDecimalE_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY_B = bigDecimalZ_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
		}
		
		//Mega
		else if (spinnerUnitValue.equals("M")){
			// Mega branch, the same pattern one level up. With the 1024 step, 16 over 2 seconds
			// gives M = 8, K = 8192, base = 8388608 and G = 0.0078125.
			bigDecimalM = nMessageAux.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalK = bigDecimalM.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnit = bigDecimalK.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG = bigDecimalM.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalT = bigDecimalG.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP = bigDecimalT.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE = bigDecimalP.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ = bigDecimalE.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY = bigDecimalZ.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			
			// The byte side of the same example is 16 / 8 / 2 = 1, so M_B = 1, K_B = 1024, the
			// base row is 1048576 and G_B = 0.0009765625.
			bigDecimalM_B = nMessageAux.divide(bigDecimalOf8, MathContext.DECIMAL128)
					.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalK_B = bigDecimalM_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnitB = bigDecimalK_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG_B = bigDecimalM_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalT_B = bigDecimalG_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP_B = bigDecimalT_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE_B = bigDecimalP_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ_B = bigDecimalE_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY_B = bigDecimalZ_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
		}
		
		//Giga
		else if (spinnerUnitValue.equals("G")){
			// Giga branch: three exact multiplications down to the base unit and five divisions up
			// to yotta.
			bigDecimalG = nMessageAux.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalM = bigDecimalG.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK = bigDecimalM.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnit = bigDecimalK.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalT = bigDecimalG.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP = bigDecimalT.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE = bigDecimalP.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ = bigDecimalE.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY = bigDecimalZ.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			
			// Byte giga value from amount / 8 / seconds. The lower byte rows are then derived by
			// multiplying and the higher ones by dividing.
			bigDecimalG_B = nMessageAux.divide(bigDecimalOf8, MathContext.DECIMAL128)
					.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalM_B = bigDecimalG_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK_B = bigDecimalM_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnitB = bigDecimalK_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalT_B = bigDecimalG_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP_B = bigDecimalT_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE_B = bigDecimalP_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ_B = bigDecimalE_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY_B = bigDecimalZ_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
		}
		
		//Tera
		else if (spinnerUnitValue.equals("T")){
			// Tera branch: four multiplications down to the base unit and four divisions up to
			// yotta.
			bigDecimalT = nMessageAux.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalG = bigDecimalT.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM = bigDecimalG.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK = bigDecimalM.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnit = bigDecimalK.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalP = bigDecimalT.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE = bigDecimalP.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ = bigDecimalE.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY = bigDecimalZ.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			
			bigDecimalT_B = nMessageAux.divide(bigDecimalOf8, MathContext.DECIMAL128)
					.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalG_B = bigDecimalT_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM_B = bigDecimalG_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK_B = bigDecimalM_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnitB = bigDecimalK_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalP_B = bigDecimalT_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE_B = bigDecimalP_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ_B = bigDecimalE_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY_B = bigDecimalZ_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
		}
		
		//Peta
		else if (spinnerUnitValue.equals("P")){
			// Peta branch: five multiplications down and three divisions up.
			bigDecimalP = nMessageAux.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalT = bigDecimalP.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG = bigDecimalT.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM = bigDecimalG.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK = bigDecimalM.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnit = bigDecimalK.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalE = bigDecimalP.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ = bigDecimalE.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY = bigDecimalZ.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			
			bigDecimalP_B = nMessageAux.divide(bigDecimalOf8, MathContext.DECIMAL128)
					.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalT_B = bigDecimalP_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG_B = bigDecimalT_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM_B = bigDecimalG_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK_B = bigDecimalM_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnitB = bigDecimalK_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalE_B = bigDecimalP_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ_B = bigDecimalE_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY_B = bigDecimalZ_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
		}
		
		//Exa
		else if (spinnerUnitValue.equals("E")){
			// Exa branch: six multiplications down and two divisions up.
			bigDecimalE = nMessageAux.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP = bigDecimalE.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalT = bigDecimalP.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG = bigDecimalT.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM = bigDecimalG.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK = bigDecimalM.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnit = bigDecimalK.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalZ = bigDecimalE.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY = bigDecimalZ.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			
			bigDecimalE_B = nMessageAux.divide(bigDecimalOf8, MathContext.DECIMAL128)
					.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalP_B = bigDecimalE_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalT_B = bigDecimalP_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG_B = bigDecimalT_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM_B = bigDecimalG_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK_B = bigDecimalM_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnitB = bigDecimalK_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalZ_B = bigDecimalE_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalY_B = bigDecimalZ_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
		}
		
		//Zetta
		else if (spinnerUnitValue.equals("Z")){
			// Zetta branch: seven multiplications down and a single division up to yotta.
			bigDecimalZ = nMessageAux.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE = bigDecimalZ.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalP = bigDecimalE.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalT = bigDecimalP.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG = bigDecimalT.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM = bigDecimalG.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK = bigDecimalM.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnit = bigDecimalK.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalY = bigDecimalZ.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
			
			// The byte zetta value again starts from amount / 8 / seconds. Only Y_B is reached by
			// division.
			bigDecimalZ_B = nMessageAux.divide(bigDecimalOf8, MathContext.DECIMAL128)
					.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalE_B = bigDecimalZ_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalP_B = bigDecimalE_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalT_B = bigDecimalP_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG_B = bigDecimalT_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM_B = bigDecimalG_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK_B = bigDecimalM_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnitB = bigDecimalK_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalY_B = bigDecimalZ_B.divide(bigDecimalKibiMebiEtc, MathContext.DECIMAL128).stripTrailingZeros();
		}
		
		//Yotta
		else if (spinnerUnitValue.equals("Y")){
			// Yotta is the top prefix, so this branch only multiplies. With the 1000 step, 1 here
			// gives a base value of 1E+24 after stripTrailingZeros.
			bigDecimalY = nMessageAux.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ = bigDecimalY.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalE = bigDecimalZ.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalP = bigDecimalE.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalT = bigDecimalP.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG = bigDecimalT.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM = bigDecimalG.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK = bigDecimalM.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnit = bigDecimalK.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			
			// Y_B is the only byte value that involves division. Every other byte row is an exact
			// multiple of it.
			bigDecimalY_B = nMessageAux.divide(bigDecimalOf8, MathContext.DECIMAL128)
					.divide(bigDecimalTimeSpinner, MathContext.DECIMAL128).stripTrailingZeros();
			bigDecimalZ_B = bigDecimalY_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalE_B = bigDecimalZ_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalP_B = bigDecimalE_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalT_B = bigDecimalP_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalG_B = bigDecimalT_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalM_B = bigDecimalG_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalK_B = bigDecimalM_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
			bigDecimalBaseUnitB = bigDecimalK_B.multiply(bigDecimalKibiMebiEtc).stripTrailingZeros();
		}

		String bitsPerSecondText;
		String kiloBitsPerSecondText;
		String megaBitsPerSecondText;
		String gigaBitsPerSecondText;
		String teraBitsPerSecondText;
		String petaBitsPerSecondText;
		String exaBitsPerSecondText;
		String zettaBitsPerSecondText;
		String yottaBitsPerSecondText;
		String bytesPerSecondText;
		String kiloBytesPerSecondText;
		String megaBytesPerSecondText;
		String gigaBytesPerSecondText;
		String teraBytesPerSecondText;
		String petaBytesPerSecondText;
		String exaBytesPerSecondText;
		String zettaBytesPerSecondText;
		String yottaBytesPerSecondText;

		// Plain notation writes every digit with no exponent. 1E+6 after stripTrailingZeros prints
		// as 1000000, and 1E+24 prints as a 1 followed by 24 zeros.
		if (UserSettingActivity.plainNotation){
			bitsPerSecondText = bigDecimalBaseUnit.toPlainString();
			kiloBitsPerSecondText = bigDecimalK.toPlainString();
			megaBitsPerSecondText = bigDecimalM.toPlainString();
			gigaBitsPerSecondText = bigDecimalG.toPlainString();
			teraBitsPerSecondText = bigDecimalT.toPlainString();
			petaBitsPerSecondText = bigDecimalP.toPlainString();
			exaBitsPerSecondText = bigDecimalE.toPlainString();
			zettaBitsPerSecondText = bigDecimalZ.toPlainString();
			yottaBitsPerSecondText = bigDecimalY.toPlainString();
			
			bytesPerSecondText = bigDecimalBaseUnitB.toPlainString();
			kiloBytesPerSecondText = bigDecimalK_B.toPlainString();
			megaBytesPerSecondText = bigDecimalM_B.toPlainString();
			gigaBytesPerSecondText = bigDecimalG_B.toPlainString();
			teraBytesPerSecondText = bigDecimalT_B.toPlainString();
			petaBytesPerSecondText = bigDecimalP_B.toPlainString();
			exaBytesPerSecondText = bigDecimalE_B.toPlainString();
			zettaBytesPerSecondText = bigDecimalZ_B.toPlainString();
			yottaBytesPerSecondText = bigDecimalY_B.toPlainString();
		}
		
		else {
			// Engineering notation keeps exponents at multiples of three. 1E+6 prints as 1E+6,
			// 1E+4 prints as 10E+3, and values with no exponent, such as 8388608 or 0.0078125,
			// print unchanged.
			bitsPerSecondText = bigDecimalBaseUnit.toEngineeringString();
			kiloBitsPerSecondText = bigDecimalK.toEngineeringString();
			megaBitsPerSecondText = bigDecimalM.toEngineeringString();
			gigaBitsPerSecondText = bigDecimalG.toEngineeringString();
			teraBitsPerSecondText = bigDecimalT.toEngineeringString();
			petaBitsPerSecondText = bigDecimalP.toEngineeringString();
			exaBitsPerSecondText = bigDecimalE.toEngineeringString();
			zettaBitsPerSecondText = bigDecimalZ.toEngineeringString();
			yottaBitsPerSecondText = bigDecimalY.toEngineeringString();
			
			bytesPerSecondText = bigDecimalBaseUnitB.toEngineeringString();
			kiloBytesPerSecondText = bigDecimalK_B.toEngineeringString();
			megaBytesPerSecondText = bigDecimalM_B.toEngineeringString();
			gigaBytesPerSecondText = bigDecimalG_B.toEngineeringString();
			teraBytesPerSecondText = bigDecimalT_B.toEngineeringString();
			petaBytesPerSecondText = bigDecimalP_B.toEngineeringString();
			exaBytesPerSecondText = bigDecimalE_B.toEngineeringString();
			zettaBytesPerSecondText = bigDecimalZ_B.toEngineeringString();
			yottaBytesPerSecondText = bigDecimalY_B.toEngineeringString();
			
		}
					
		// Views are looked up on each call. The ids pair each bits row with the bytes row at the
		// same prefix.
		TextView bitsPerSecondTextView = (TextView) rootView.findViewById(R.id.b_message_bits_sec);
		TextView kiloBitsPerSecondTextView = (TextView) rootView.findViewById(R.id.k_message_bits_sec);
		TextView megaBitsPerSecondTextView = (TextView) rootView.findViewById(R.id.m_message_bits_sec);
		TextView gigaBitsPerSecondTextView = (TextView) rootView.findViewById(R.id.g_message_bits_sec);
		TextView teraBitsPerSecondTextView = (TextView) rootView.findViewById(R.id.t_message_bits_sec);
		TextView petaBitsPerSecondTextView = (TextView) rootView.findViewById(R.id.p_message_bits_sec);
		TextView exaBitsPerSecondTextView = (TextView) rootView.findViewById(R.id.e_message_bits_sec);
		TextView zettaBitsPerSecondTextView = (TextView) rootView.findViewById(R.id.z_message_bits_sec);
		TextView yottaBitsPerSecondTextView = (TextView) rootView.findViewById(R.id.y_message_bits_sec);
		
		TextView bytesPerSecondTextView = (TextView) rootView.findViewById(R.id.b_message_bits_sec_bytes_sec);
		TextView kiloBytesPerSecondTextView = (TextView) rootView.findViewById(R.id.k_message_bits_sec_bytes_sec);
		TextView megaBytesPerSecondTextView = (TextView) rootView.findViewById(R.id.m_message_bits_sec_bytes_sec);
		TextView gigaBytesPerSecondTextView = (TextView) rootView.findViewById(R.id.g_message_bits_sec_bytes_sec);
		TextView teraBytesPerSecondTextView = (TextView) rootView.findViewById(R.id.t_message_bits_sec_bytes_sec);
		TextView petaBytesPerSecondTextView = (TextView) rootView.findViewById(R.id.p_message_bits_sec_bytes_sec);
		TextView exaBytesPerSecondTextView = (TextView) rootView.findViewById(R.id.e_message_bits_sec_bytes_sec);
		TextView zettaBytesPerSecondTextView = (TextView) rootView.findViewById(R.id.z_message_bits_sec_bytes_sec);
		TextView yottaBytesPerSecondTextView = (TextView) rootView.findViewById(R.id.y_message_bits_sec_bytes_sec);

		//Highlight the selected unit in red
		if ((spinnerUnitValue.equals("B")) || (spinnerUnitValue.equals("O"))){
			// The base rows turn red for either B or O, the same two letters that select the
			// base-unit branch above.
			bitsPerSecondTextView.setTextColor(Color.RED);
			bytesPerSecondTextView.setTextColor(Color.RED);
		}
		else{
			// Each else branch resets the rows to black. The views keep their colour between
			// calls, so without this a previously selected row would stay red.
			bitsPerSecondTextView.setTextColor(Color.BLACK);
			bytesPerSecondTextView.setTextColor(Color.BLACK);
		}

		if(spinnerUnitValue.equals("K")){
			kiloBitsPerSecondTextView.setTextColor(Color.RED);
			kiloBytesPerSecondTextView.setTextColor(Color.RED);
		}
		else{
			kiloBitsPerSecondTextView.setTextColor(Color.BLACK);
			kiloBytesPerSecondTextView.setTextColor(Color.BLACK);
		}

		if(spinnerUnitValue.equals("M")){
			megaBitsPerSecondTextView.setTextColor(Color.RED);
			megaBytesPerSecondTextView.setTextColor(Color.RED);
		}
		else{
			megaBitsPerSecondTextView.setTextColor(Color.BLACK);
			megaBytesPerSecondTextView.setTextColor(Color.BLACK);
		}

		if(spinnerUnitValue.equals("G")){
			gigaBitsPerSecondTextView.setTextColor(Color.RED);
			gigaBytesPerSecondTextView.setTextColor(Color.RED);
		}
		else{
			gigaBitsPerSecondTextView.setTextColor(Color.BLACK);
			gigaBytesPerSecondTextView.setTextColor(Color.BLACK);
		}

		if(spinnerUnitValue.equals("T")){
			teraBitsPerSecondTextView.setTextColor(Color.RED);
			teraBytesPerSecondTextView.setTextColor(Color.RED);
		}
		else{
			teraBitsPerSecondTextView.setTextColor(Color.BLACK);
			teraBytesPerSecondTextView.setTextColor(Color.BLACK);
		}

		if(spinnerUnitValue.equals("P")){
			petaBitsPerSecondTextView.setTextColor(Color.RED);
			petaBytesPerSecondTextView.setTextColor(Color.RED);
		}
		else{
			petaBitsPerSecondTextView.setTextColor(Color.BLACK);
			petaBytesPerSecondTextView.setTextColor(Color.BLACK);
		}

		if(spinnerUnitValue.equals("E")){
			exaBitsPerSecondTextView.setTextColor(Color.RED);
			exaBytesPerSecondTextView.setTextColor(Color.RED);
		}
		else{
			exaBitsPerSecondTextView.setTextColor(Color.BLACK);
			exaBytesPerSecondTextView.setTextColor(Color.BLACK);
		}

		if(spinnerUnitValue.equals("Z")){
			zettaBitsPerSecondTextView.setTextColor(Color.RED);
			zettaBytesPerSecondTextView.setTextColor(Color.RED);
		}
		else{
			zettaBitsPerSecondTextView.setTextColor(Color.BLACK);
			zettaBytesPerSecondTextView.setTextColor(Color.BLACK);
		}

		if(spinnerUnitValue.equals("Y")){
			yottaBitsPerSecondTextView.setTextColor(Color.RED);
			yottaBytesPerSecondTextView.setTextColor(Color.RED);
		}
		else{
			yottaBitsPerSecondTextView.setTextColor(Color.BLACK);
			yottaBytesPerSecondTextView.setTextColor(Color.BLACK);
		}

		// The labels are chosen by kiloUnits, while the step size comes from binarySizes; each
		// setting is read on its own. kiloUnits set gives the Kbit_s and KB_s labels, which
		// matches the kilo unit array loaded in onActivityCreated.
		if(UserSettingActivity.kiloUnits){
			// Each row's text is the formatted number, a space, then the unit label string. For
			// example, a value of 8 in the mega row is followed by the Mbit_s string.
			bitsPerSecondTextView.setText(bitsPerSecondText + " " + getResources().getString(R.string.Bits_s), BufferType.EDITABLE);
			kiloBitsPerSecondTextView.setText(kiloBitsPerSecondText + " " + getResources().getString(R.string.Kbit_s), BufferType.EDITABLE);
			megaBitsPerSecondTextView.setText(megaBitsPerSecondText + " " + getResources().getString(R.string.Mbit_s), BufferType.EDITABLE);
			gigaBitsPerSecondTextView.setText(gigaBitsPerSecondText + " " + getResources().getString(R.string.Gbit_s), BufferType.EDITABLE);
			teraBitsPerSecondTextView.setText(teraBitsPerSecondText + " " + getResources().getString(R.string.Tbit_s), BufferType.EDITABLE);
			petaBitsPerSecondTextView.setText(petaBitsPerSecondText + " " + getResources().getString(R.string.Pbit_s), BufferType.EDITABLE);
			exaBitsPerSecondTextView.setText(exaBitsPerSecondText + " " + getResources().getString(R.string.Ebit_s), BufferType.EDITABLE);
			zettaBitsPerSecondTextView.setText(zettaBitsPerSecondText + " " + getResources().getString(R.string.Zbit_s), BufferType.EDITABLE);
			yottaBitsPerSecondTextView.setText(yottaBitsPerSecondText + " " + getResources().getString(R.string.Ybit_s), BufferType.EDITABLE);

			bytesPerSecondTextView.setText(bytesPerSecondText + " " + getResources().getString(R.string.Bytes_s), BufferType.EDITABLE);
			kiloBytesPerSecondTextView.setText(kiloBytesPerSecondText + " " + getResources().getString(R.string.KB_s), BufferType.EDITABLE);
			megaBytesPerSecondTextView.setText(megaBytesPerSecondText + " " + getResources().getString(R.string.MB_s), BufferType.EDITABLE);
			gigaBytesPerSecondTextView.setText(gigaBytesPerSecondText + " " + getResources().getString(R.string.GB_s), BufferType.EDITABLE);
			teraBytesPerSecondTextView.setText(teraBytesPerSecondText + " " + getResources().getString(R.string.TB_s), BufferType.EDITABLE);
			petaBytesPerSecondTextView.setText(petaBytesPerSecondText + " " + getResources().getString(R.string.PB_s), BufferType.EDITABLE);
			exaBytesPerSecondTextView.setText(exaBytesPerSecondText + " " + getResources().getString(R.string.EB_s), BufferType.EDITABLE);
			zettaBytesPerSecondTextView.setText(zettaBytesPerSecondText + " " + getResources().getString(R.string.ZB_s), BufferType.EDITABLE);
			yottaBytesPerSecondTextView.setText(yottaBytesPerSecondText + " " + getResources().getString(R.string.YB_s), BufferType.EDITABLE);
		}

		else {
			// The kibi-style labels. The base rows use the same Bits_s and Bytes_s strings in both
			// branches.
			bitsPerSecondTextView.setText(bitsPerSecondText + " " + getResources().getString(R.string.Bits_s), BufferType.EDITABLE);
			kiloBitsPerSecondTextView.setText(kiloBitsPerSecondText + " " + getResources().getString(R.string.Kibit_s), BufferType.EDITABLE);
			megaBitsPerSecondTextView.setText(megaBitsPerSecondText + " " + getResources().getString(R.string.Mibit_s), BufferType.EDITABLE);
			gigaBitsPerSecondTextView.setText(gigaBitsPerSecondText + " " + getResources().getString(R.string.Gibit_s), BufferType.EDITABLE);
			teraBitsPerSecondTextView.setText(teraBitsPerSecondText + " " + getResources().getString(R.string.Tibit_s), BufferType.EDITABLE);
			petaBitsPerSecondTextView.setText(petaBitsPerSecondText + " " + getResources().getString(R.string.Pibit_s), BufferType.EDITABLE);
			exaBitsPerSecondTextView.setText(exaBitsPerSecondText + " " + getResources().getString(R.string.Eibit_s), BufferType.EDITABLE);
			zettaBitsPerSecondTextView.setText(zettaBitsPerSecondText + " " + getResources().getString(R.string.Zibit_s), BufferType.EDITABLE);
			yottaBitsPerSecondTextView.setText(yottaBitsPerSecondText + " " + getResources().getString(R.string.Yibit_s), BufferType.EDITABLE);

			bytesPerSecondTextView.setText(bytesPerSecondText + " " + getResources().getString(R.string.Bytes_s), BufferType.EDITABLE);
			kiloBytesPerSecondTextView.setText(kiloBytesPerSecondText + " " + getResources().getString(R.string.KiB_s), BufferType.EDITABLE);
			megaBytesPerSecondTextView.setText(megaBytesPerSecondText + " " + getResources().getString(R.string.MiB_s), BufferType.EDITABLE);
			gigaBytesPerSecondTextView.setText(gigaBytesPerSecondText + " " + getResources().getString(R.string.GiB_s), BufferType.EDITABLE);
			teraBytesPerSecondTextView.setText(teraBytesPerSecondText + " " + getResources().getString(R.string.TiB_s), BufferType.EDITABLE);
			petaBytesPerSecondTextView.setText(petaBytesPerSecondText + " " + getResources().getString(R.string.PiB_s), BufferType.EDITABLE);
			exaBytesPerSecondTextView.setText(exaBytesPerSecondText + " " + getResources().getString(R.string.EiB_s), BufferType.EDITABLE);
			zettaBytesPerSecondTextView.setText(zettaBytesPerSecondText + " " + getResources().getString(R.string.ZiB_s), BufferType.EDITABLE);
			yottaBytesPerSecondTextView.setText(yottaBytesPerSecondText + " " + getResources().getString(R.string.YiB_s), BufferType.EDITABLE);
		}
	}

	/**
	 * Runs after onCreateView in the fragment lifecycle, so rootView is already set here. It
	 * builds both spinner adapters, fills them from string arrays, and then attaches the spinner
	 * and editor listeners.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		NDSpinner unitsSpinner = (NDSpinner) rootView.findViewById(R.id.units_bits_sec_spinner);
		NDSpinner timeSpinner = (NDSpinner) rootView.findViewById(R.id.time_bits_sec_spinner);
		// Each adapter is backed by a new ArrayList because clear and addAll need a mutable list.
		// An adapter built straight from an array wraps it in a fixed-size list, and those calls
		// would throw UnsupportedOperationException.
		unitAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, new ArrayList());
		timeAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, new ArrayList());
		// The closed spinner shows entries with the platform's one-line item layout, and the open
		// list uses the platform dropdown item layout.
		unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unitsSpinner.setAdapter(unitAdapter);
		timeSpinner.setAdapter(timeAdapter);

		// kiloUnits set loads the kilo unit array and unset loads the kibi array. This is the same
		// mapping used for the row labels in updateBitsPerSec.
		if(UserSettingActivity.kiloUnits){
			unitAdapter.clear();
			unitAdapter.addAll(getResources().getStringArray(R.array.units_array_kilo_bits));
		}
		else{
			unitAdapter.clear();
			unitAdapter.addAll(getResources().getStringArray(R.array.units_array_kibi_bits));
		}
		unitAdapter.notifyDataSetChanged();

		// The time list does not depend on any setting. updateBitsPerSec compares the time value
		// it receives against individual time-unit string resources, so a value equal to none of
		// them is converted with a factor of 1.
		timeAdapter.clear();
		timeAdapter.addAll(getResources().getStringArray(R.array.time_array));
		timeAdapter.notifyDataSetChanged();

		// Listeners are attached only after both adapters hold their entries.
		setupSpinnerListeners();

		EditText nEditText = (EditText) rootView.findViewById(R.id.edit_message_bits_sec);
		// The amount field gets its own editor-action listener. Like the spinner listeners, it
		// receives this fragment.
		nEditText.setOnEditorActionListener(new BitsPerSecondEditorActionListener(this));
		EditText nEditTextTime = (EditText) rootView.findViewById(R.id.edit_time_bits_sec);
		// The time field has a separate listener class, also handed this fragment.
		nEditTextTime.setOnEditorActionListener(new BitsPerSecondTimeEditorActionListener(this));
	}
	    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		// The view goes into a static field that every other method reads, so this must run before
		// any of them.
		rootView = inflater.inflate(R.layout.tab4, container, false);
		// The same view is stored in the static field and returned, so the displayed layout and
		// the one the other methods search are the same object.
		return rootView;
	}


	@Override
	public void onResume() {
		// The flag is raised only while the fragment is attached to an activity. super.onResume
		// runs after the check either way.
		if(isAdded()){
			resumed = true;
		}
		super.onResume();
	}

}
