/*
 * Converts a number typed in an EditText, taken in one chosen unit of information, into a full
 * ladder of bit units and a matching ladder of byte units, from plain bits up to the yotta level,
 * and writes each result into its own TextView. onCreateView inflates the layout into the static
 * rootView. onActivityCreated and showConversions then look up every view through rootView, so
 * both depend on onCreateView having run first. onActivityCreated fills the spinner's adapter with
 * kilo or kibi unit names and attaches BitsUnitSelectedListener and BitsEditorActionListener,
 * giving each of them this fragment. showConversions reads UserSettingActivity's binarySizes,
 * plainNotation and kiloUnits flags on every call, so a changed setting takes effect at the next
 * conversion.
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

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/** Fragment for the units of information, information and bytes conversions.
 * <p>
 * Instantiates an ArrayAdapter for the spinner of units, and then instantiates the 
 * Bits unit selected listener: BitsUnitSelectedListener. 
 * Also instantiates an <tt>EditText.OnEditorActionListener</tt>, called BitsEditorActionListener. 
 * </p>
 * <p>
 * <b>Method showConversions</b> calculates conversions between bits and bytes and the quantities they are used to measure.
 * </p>
 * @see BitsUnitSelectedListener
 * @see BitsEditorActionListener
 */
public class BitsConverterFragment extends Fragment
{
	/**
	 * Static, so all instances of this fragment share one view. Each onCreateView replaces it, and
	 * every findViewById in this class searches whichever layout was inflated last.
	 */
	static View rootView;
	/**
	 * Static and rebuilt on each onActivityCreated. It is a raw ArrayAdapter holding the unit
	 * names shown by the spinner.
	 */
	static ArrayAdapter unitsAdapter;
	/**
	 * Raised in onResume once the fragment is added. Nothing in this class sets it back to false,
	 * and being static it is shared by all instances.
	 */
	static Boolean resumed = false;

	/** Instantiates the unit selected listener for the Spinner in this fragment.
	 * <p>
	 *  Instantiates BitsUnitSelectedListener, which implements AdapterView.OnItemSelectedListener, 
	 *  and is a listener for selection events on our units' spinner.
	 *  Handles the selection of a unit from the spinner adapter.
	 *</p>
	 * @see BitsUnitSelectedListener
	 */
	public void setupUnitsSpinner() {
		// The cast requires the view with this id to be an NDSpinner. rootView must already be
		// set, so this works only after onCreateView.
		NDSpinner mSpinner = (NDSpinner) rootView.findViewById(R.id.units_bits_spinner);
		// The listener receives this fragment, so it can call back into this instance. Setting it
		// replaces any listener the spinner had before.
		mSpinner.setOnItemSelectedListener(new BitsUnitSelectedListener(this));
	}
	
	/** Calculates and displays the conversions for the unit of information.
	 * @param view  - Not used; the views are looked up in the fragment's root view
	 * @param u - String with the unit of information initial
	 * <p>B, K, M, G, T, P, E, Z, Y, representing the bits 
	 * or Bytes, Kilobits, Megabits, Gigabits, Terabits, Petabits, Exabits, Zettabit, Yottabit.
	 * And alternatively with the same per order of magnitude in Octets, KiloOctets, MegaOctets, GigaOctets, TeraOctets, 
	 * PetaOctets, ExaOctets, ZettaOctets, YottaOctet.
	 * </p>
	 * <p>
	 * The value to convert is read from the EditText of this fragment.
	 * </p>
	 * <p>
	 * Conversions from bits/Octets to Bytes: divide by 8.
	 * Conversions between units, both for Bits and Bytes, multiply or divide by 1024 or 1000, 
	 * depending on the user settings (binary or decimal sizes), stored in binarySizes variable.
	 * </p>
	 * 
	 * @see UserSettingActivity
	 * @see BitsUnitSelectedListener
	 */
	public void showConversions(View view, String u) 
	{
		// Get the EditText view 
		EditText editText = (EditText) rootView.findViewById(R.id.edit_message_bits);
		// Read what is entered in the EditText
		String message = editText.getText().toString();

		// Bits to bytes divisor: 8 bits a byte
		BigDecimal divisor = new BigDecimal("8");
		// Ratio between neighbouring units on both ladders: 1024 when binarySizes is on, 1000
		// otherwise. It is read fresh on every call rather than cached.
		BigDecimal base;
		if (UserSettingActivity.binarySizes) {
			base = new BigDecimal("1024");
		} else {
			base = new BigDecimal("1000");
		}

		// Input value
		BigDecimal value;

		// Unit values in bits, kilobits, megabits, gigabits, etc.
		BigDecimal bits;
		BigDecimal kbits;
		BigDecimal mbits;
		BigDecimal gbits;
		BigDecimal tbits;
		BigDecimal pbits;
		BigDecimal ebits;
		BigDecimal zbits;
		BigDecimal ybits;

		// Unit values in bytes, kilobytes, megabytes, gigabytes, etc.
		BigDecimal bytes;
		BigDecimal kbytes;
		BigDecimal mbytes;
		BigDecimal gbytes;
		BigDecimal tbytes;
		BigDecimal pbytes;
		BigDecimal ebytes;
		BigDecimal zbytes;
		BigDecimal ybytes;
		
		// Convert the input into BigDecimal format
		try {
			// The BigDecimal string constructor accepts a sign, a decimal point and an exponent,
			// so "-2", "0.5" and "1e3" all parse. Empty text or any other string throws
			// NumberFormatException and falls back to zero, so an empty field shows all zeros
			// instead of failing.
			value = new BigDecimal(message);
		} catch (NumberFormatException n) {
			value = new BigDecimal("0");
		}
		
		// Set the initial value of bits, kilobits, megabits, gigabits, tera, peta, exa, zetta, yotta
		bits = new BigDecimal("0");
		kbits = new BigDecimal("0");
		mbits = new BigDecimal("0");
		gbits = new BigDecimal("0");
		tbits = new BigDecimal("0");
		pbits = new BigDecimal("0");
		ebits = new BigDecimal("0");
		zbits = new BigDecimal("0");
		ybits = new BigDecimal("0");

		// Set the initial values of bytes, kilobytes, megabytes, gigabytes, tera, peta, exa, zetta, yotta
		bytes = new BigDecimal("0");
		kbytes = new BigDecimal("0");
		mbytes = new BigDecimal("0");
		gbytes = new BigDecimal("0");
		tbytes = new BigDecimal("0");
		pbytes = new BigDecimal("0");
		ebytes = new BigDecimal("0");
		zbytes = new BigDecimal("0");
		ybytes = new BigDecimal("0");

		// Do the conversions according to the unit selected
		if (u.equals("B") || u.equals("O"))
		{
			// Convert from bits/octets
			bits = value;
			// stripTrailingZeros drops padding zeros, so an input of "8.00" is handled and shown
			// as 8. Every result below is stripped the same way, so no row shows trailing zeros.
			bits = bits.stripTrailingZeros();
			// Each larger unit is the previous rung divided by base, rounded to DECIMAL128 (34
			// significant digits, half-even). Each step divides an already rounded quotient, so
			// the far rungs can carry accumulated rounding. Example with binary sizes and input 8:
			// kbits = 8/1024 = 0.0078125, mbits = 0.00000762939453125.
			kbits = bits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			mbits = kbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			gbits = mbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			tbits = gbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			pbits = tbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebits = pbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbits = ebits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybits = zbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			// The byte ladder starts at the same magnitude as the input, as value divided by 8,
			// and then climbs with the same base. Input 8 gives bytes = 1 and, with binary sizes,
			// kbytes = 0.0009765625.
			bytes = value.divide(divisor, MathContext.DECIMAL128).stripTrailingZeros();
			kbytes = bytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			mbytes = kbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			gbytes = mbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			tbytes = gbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			pbytes = tbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebytes = pbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbytes = ebytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybytes = zbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
		} 

		else if (u.equals("K"))
		{
			// Convert from kilobit
			kbits = value;
			kbits = kbits.stripTrailingZeros();
			// Smaller units come from multiplying by base. BigDecimal multiplies exactly without a
			// MathContext, so only the upward divisions ever round and large values never overflow
			// the way a long would. Example with decimal sizes and input 3: bits = 3000, held
			// after stripping as 3E+3.
			bits = kbits.multiply(base).stripTrailingZeros();
			mbits = kbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			gbits = mbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			tbits = gbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			pbits = tbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebits = pbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbits = ebits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybits = zbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			// The byte column begins at the chosen unit: 16 kilobits gives kbytes = 2, and then
			// bytes = 2 × base, that is 2000 or 2048.
			kbytes = value.divide(divisor, MathContext.DECIMAL128).stripTrailingZeros();
			bytes = kbytes.multiply(base).stripTrailingZeros();
			mbytes = kbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			gbytes = mbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			tbytes = gbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			pbytes = tbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebytes = pbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbytes = ebytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybytes = zbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
		} 

		else if (u.equals("M"))
		{
			// Convert from megabit
			mbits = value;
			mbits = mbits.stripTrailingZeros();
			// Each smaller unit is built from the one computed just before it, so the order
			// matters: kbits must be set before bits is derived from it.
			kbits = mbits.multiply(base).stripTrailingZeros();
			bits = kbits.multiply(base).stripTrailingZeros();
			gbits = mbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			tbits = gbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			pbits = tbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebits = pbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbits = ebits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybits = zbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			// Example with decimal sizes and input 16: mbytes = 2, kbytes = 2000, bytes = 2000000
			// and gbytes = 0.002. With binary sizes, kbytes = 2048 and bytes = 2097152.
			mbytes = value.divide(divisor, MathContext.DECIMAL128).stripTrailingZeros();
			kbytes = mbytes.multiply(base).stripTrailingZeros();
			bytes = kbytes.multiply(base).stripTrailingZeros();
			gbytes = mbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			tbytes = gbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			pbytes = tbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebytes = pbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbytes = ebytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybytes = zbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
		} 

		else if (u.equals("G"))
		{
			// Convert from gigabit
			gbits = value;
			gbits = gbits.stripTrailingZeros();
			mbits = gbits.multiply(base).stripTrailingZeros();
			kbits = mbits.multiply(base).stripTrailingZeros();
			bits = kbits.multiply(base).stripTrailingZeros();
			tbits = gbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			pbits = tbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebits = pbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbits = ebits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybits = zbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			gbytes = value.divide(divisor, MathContext.DECIMAL128).stripTrailingZeros();
			mbytes = gbytes.multiply(base).stripTrailingZeros();
			kbytes = mbytes.multiply(base).stripTrailingZeros();
			bytes = kbytes.multiply(base).stripTrailingZeros();
			tbytes = gbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			pbytes = tbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebytes = pbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbytes = ebytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybytes = zbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
		} 

		else if (u.equals("T"))
		{
			// Convert from terabit
			tbits = value;
			tbits = tbits.stripTrailingZeros();
			gbits = tbits.multiply(base).stripTrailingZeros();
			mbits = gbits.multiply(base).stripTrailingZeros();
			kbits = mbits.multiply(base).stripTrailingZeros();
			bits = kbits.multiply(base).stripTrailingZeros();
			pbits = tbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebits = pbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbits = ebits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybits = zbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			// From terabits, four multiplications reach bits and only four divisions remain above,
			// so fewer rounded quotients appear than in the lower branches.
			tbytes = value.divide(divisor, MathContext.DECIMAL128).stripTrailingZeros();
			gbytes = tbytes.multiply(base).stripTrailingZeros();
			mbytes = gbytes.multiply(base).stripTrailingZeros();
			kbytes = mbytes.multiply(base).stripTrailingZeros();
			bytes = kbytes.multiply(base).stripTrailingZeros();
			pbytes = tbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebytes = pbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbytes = ebytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybytes = zbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
		} 

		else if (u.equals("P"))
		{
			// Convert from petabit
			pbits = value;
			pbits = pbits.stripTrailingZeros();
			tbits = pbits.multiply(base).stripTrailingZeros();
			gbits = tbits.multiply(base).stripTrailingZeros();
			mbits = gbits.multiply(base).stripTrailingZeros();
			kbits = mbits.multiply(base).stripTrailingZeros();
			bits = kbits.multiply(base).stripTrailingZeros();
			ebits = pbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbits = ebits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybits = zbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			pbytes = value.divide(divisor, MathContext.DECIMAL128).stripTrailingZeros();
			tbytes = pbytes.multiply(base).stripTrailingZeros();
			gbytes = tbytes.multiply(base).stripTrailingZeros();
			mbytes = gbytes.multiply(base).stripTrailingZeros();
			kbytes = mbytes.multiply(base).stripTrailingZeros();
			bytes = kbytes.multiply(base).stripTrailingZeros();
			ebytes = pbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbytes = ebytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybytes = zbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
		} 

		else if (u.equals("E"))
		{
			// Convert from exabit
			ebits = value;
			ebits = ebits.stripTrailingZeros();
			pbits = ebits.multiply(base).stripTrailingZeros();
			tbits = pbits.multiply(base).stripTrailingZeros();
			gbits = tbits.multiply(base).stripTrailingZeros();
			mbits = gbits.multiply(base).stripTrailingZeros();
			kbits = mbits.multiply(base).stripTrailingZeros();
			bits = kbits.multiply(base).stripTrailingZeros();
			zbits = ebits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybits = zbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ebytes = value.divide(divisor, MathContext.DECIMAL128).stripTrailingZeros();
			pbytes = ebytes.multiply(base).stripTrailingZeros();
			tbytes = pbytes.multiply(base).stripTrailingZeros();
			gbytes = tbytes.multiply(base).stripTrailingZeros();
			mbytes = gbytes.multiply(base).stripTrailingZeros();
			kbytes = mbytes.multiply(base).stripTrailingZeros();
			bytes = kbytes.multiply(base).stripTrailingZeros();
			zbytes = ebytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			ybytes = zbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
		} 

		else if (u.equals("Z"))
		{
			// Convert from zettabit
			zbits = value;
			zbits = zbits.stripTrailingZeros();
			ebits = zbits.multiply(base).stripTrailingZeros();
			pbits = ebits.multiply(base).stripTrailingZeros();
			tbits = pbits.multiply(base).stripTrailingZeros();
			gbits = tbits.multiply(base).stripTrailingZeros();
			mbits = gbits.multiply(base).stripTrailingZeros();
			kbits = mbits.multiply(base).stripTrailingZeros();
			bits = kbits.multiply(base).stripTrailingZeros();
			// From zettabits, yotta is the only larger unit, so a single rounded division appears
			// on each ladder.
			ybits = zbits.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
			zbytes = value.divide(divisor, MathContext.DECIMAL128).stripTrailingZeros();
			ebytes = zbytes.multiply(base).stripTrailingZeros();
			pbytes = ebytes.multiply(base).stripTrailingZeros();
			tbytes = pbytes.multiply(base).stripTrailingZeros();
			gbytes = tbytes.multiply(base).stripTrailingZeros();
			mbytes = gbytes.multiply(base).stripTrailingZeros();
			kbytes = mbytes.multiply(base).stripTrailingZeros();
			bytes = kbytes.multiply(base).stripTrailingZeros();
			ybytes = zbytes.divide(base, MathContext.DECIMAL128).stripTrailingZeros();
		} 

		else if (u.equals("Y"))
		{
			// Convert from yottabit
			ybits = value;
			// Yotta is the top of the ladder, so every other bit unit comes from exact
			// multiplication. With binary sizes, 1 yottabit gives 1024 to the eighth power bits.
			ybits = ybits.stripTrailingZeros();
			zbits = ybits.multiply(base).stripTrailingZeros();
			ebits = zbits.multiply(base).stripTrailingZeros();
			pbits = ebits.multiply(base).stripTrailingZeros();
			tbits = pbits.multiply(base).stripTrailingZeros();
			gbits = tbits.multiply(base).stripTrailingZeros();
			mbits = gbits.multiply(base).stripTrailingZeros();
			kbits = mbits.multiply(base).stripTrailingZeros();
			bits = kbits.multiply(base).stripTrailingZeros();
			// value/8 is the only division in this branch, so at most this one quotient is
			// rounded.
			ybytes = value.divide(divisor, MathContext.DECIMAL128).stripTrailingZeros();
			zbytes = ybytes.multiply(base).stripTrailingZeros();
			ebytes = zbytes.multiply(base).stripTrailingZeros();
			pbytes = ebytes.multiply(base).stripTrailingZeros();
			tbytes = pbytes.multiply(base).stripTrailingZeros();
			gbytes = tbytes.multiply(base).stripTrailingZeros();
			mbytes = gbytes.multiply(base).stripTrailingZeros();
			kbytes = mbytes.multiply(base).stripTrailingZeros();
			bytes = kbytes.multiply(base).stripTrailingZeros();
		} 

		// Display the conversions for this unit. 
		// Get the TextView with the ID *_message_bits, to display the conversions

		String bitsStr;
		String kbitsStr;
		String mbitsStr;
		String gbitsStr;
		String tbitsStr;
		String pbitsStr;
		String ebitsStr;
		String zbitsStr;
		String ybitsStr;

		String bytesStr;
		String kbytesStr;
		String mbytesStr;
		String gbytesStr;
		String tbytesStr;
		String pbytesStr;
		String ebytesStr;
		String zbytesStr;
		String ybytesStr;
		
		// Plain notation writes out every digit, so 3000 shows as "3000". Otherwise
		// toEngineeringString uses an exponent that is a multiple of three whenever the stripped
		// value needs one, so 3000 shows as "3E+3", and a tiny quotient such as
		// 7.450580596923828125E-9 keeps its exponent form.
		if (UserSettingActivity.plainNotation) {

			bitsStr = bits.toPlainString();
			kbitsStr = kbits.toPlainString();
			mbitsStr = mbits.toPlainString();
			gbitsStr = gbits.toPlainString();
			tbitsStr = tbits.toPlainString();
			pbitsStr = pbits.toPlainString();
			ebitsStr = ebits.toPlainString();
			zbitsStr = zbits.toPlainString();
			ybitsStr = ybits.toPlainString();

			bytesStr = bytes.toPlainString();
			kbytesStr = kbytes.toPlainString();
			mbytesStr = mbytes.toPlainString();
			gbytesStr = gbytes.toPlainString();
			tbytesStr = tbytes.toPlainString();
			pbytesStr = pbytes.toPlainString();
			ebytesStr = ebytes.toPlainString();
			zbytesStr = zbytes.toPlainString();
			ybytesStr = ybytes.toPlainString();
			
		} else {
			
			bitsStr = bits.toEngineeringString();
			kbitsStr = kbits.toEngineeringString();
			mbitsStr = mbits.toEngineeringString();
			gbitsStr = gbits.toEngineeringString();
			tbitsStr = tbits.toEngineeringString();
			pbitsStr = pbits.toEngineeringString();
			ebitsStr = ebits.toEngineeringString();
			zbitsStr = zbits.toEngineeringString();
			ybitsStr = ybits.toEngineeringString();

			bytesStr = bytes.toEngineeringString();
			kbytesStr = kbytes.toEngineeringString();
			mbytesStr = mbytes.toEngineeringString();
			gbytesStr = gbytes.toEngineeringString();
			tbytesStr = tbytes.toEngineeringString();
			pbytesStr = pbytes.toEngineeringString();
			ebytesStr = ebytes.toEngineeringString();
			zbytesStr = zbytes.toEngineeringString();
			ybytesStr = ybytes.toEngineeringString();
		}
		
		// Each magnitude has one TextView per ladder. The bit row ids end in _message_bits and the
		// byte row ids end in _message_bits_bytes.
		TextView textViewB = (TextView) rootView.findViewById(R.id.b_message_bits);
		TextView textViewK = (TextView) rootView.findViewById(R.id.k_message_bits);
		TextView textViewM = (TextView) rootView.findViewById(R.id.m_message_bits);
		TextView textViewG = (TextView) rootView.findViewById(R.id.g_message_bits);
		TextView textViewT = (TextView) rootView.findViewById(R.id.t_message_bits);
		TextView textViewP = (TextView) rootView.findViewById(R.id.p_message_bits);
		TextView textViewE = (TextView) rootView.findViewById(R.id.e_message_bits);
		TextView textViewZ = (TextView) rootView.findViewById(R.id.z_message_bits);
		TextView textViewY = (TextView) rootView.findViewById(R.id.y_message_bits);

		TextView textViewBb = (TextView) rootView.findViewById(R.id.b_message_bits_bytes);
		TextView textViewKb = (TextView) rootView.findViewById(R.id.k_message_bits_bytes);
		TextView textViewMb = (TextView) rootView.findViewById(R.id.m_message_bits_bytes);
		TextView textViewGb = (TextView) rootView.findViewById(R.id.g_message_bits_bytes);
		TextView textViewTb = (TextView) rootView.findViewById(R.id.t_message_bits_bytes);
		TextView textViewPb = (TextView) rootView.findViewById(R.id.p_message_bits_bytes);
		TextView textViewEb = (TextView) rootView.findViewById(R.id.e_message_bits_bytes);
		TextView textViewZb = (TextView) rootView.findViewById(R.id.z_message_bits_bytes);
		TextView textViewYb = (TextView) rootView.findViewById(R.id.y_message_bits_bytes);
		
		// The row pair for the input unit turns red and every other pair is set back to black. The
		// views keep their colour between calls, so without the reset an earlier selection would
		// stay red. "B" and "O" share the bits row, and a unit that matches nothing leaves all
		// rows black.
		if (u.equals("B") || u.equals("O")) {
			textViewB.setTextColor(Color.RED);
			textViewBb.setTextColor(Color.RED);
		} else {
			textViewB.setTextColor(Color.BLACK);
			textViewBb.setTextColor(Color.BLACK);
		}
		
		if (u.equals("K")) {
			textViewK.setTextColor(Color.RED);
			textViewKb.setTextColor(Color.RED);
		} else {
			textViewK.setTextColor(Color.BLACK);
			textViewKb.setTextColor(Color.BLACK);
		}
		
		if (u.equals("M")) {
			textViewM.setTextColor(Color.RED);
			textViewMb.setTextColor(Color.RED);
		} else {
			textViewM.setTextColor(Color.BLACK);
			textViewMb.setTextColor(Color.BLACK);
		}
		
		if (u.equals("G")) {
			textViewG.setTextColor(Color.RED);
			textViewGb.setTextColor(Color.RED);
		} else {
			textViewG.setTextColor(Color.BLACK);
			textViewGb.setTextColor(Color.BLACK);
		}
		
		if (u.equals("T")) {
			textViewT.setTextColor(Color.RED);
			textViewTb.setTextColor(Color.RED);
		} else {
			textViewT.setTextColor(Color.BLACK);
			textViewTb.setTextColor(Color.BLACK);
		}
		
		if (u.equals("P")) {
			textViewP.setTextColor(Color.RED);
			textViewPb.setTextColor(Color.RED);
		} else {
			textViewP.setTextColor(Color.BLACK);
			textViewPb.setTextColor(Color.BLACK);
		}
		
		if (u.equals("E")) {
			textViewE.setTextColor(Color.RED);
			textViewEb.setTextColor(Color.RED);
		} else {
			textViewE.setTextColor(Color.BLACK);
			textViewEb.setTextColor(Color.BLACK);
		}
		
		if (u.equals("Z")) {
			textViewZ.setTextColor(Color.RED);
			textViewZb.setTextColor(Color.RED);
		} else {
			textViewZ.setTextColor(Color.BLACK);
			textViewZb.setTextColor(Color.BLACK);
		}

		// This is the last highlight test. Every one of the nine row pairs gets a colour on every
		// call, whichever unit was chosen.
		if (u.equals("Y")) {
			textViewY.setTextColor(Color.RED);
			textViewYb.setTextColor(Color.RED);
		} else {
			textViewY.setTextColor(Color.BLACK);
			textViewYb.setTextColor(Color.BLACK);
		}
		
		// Kilo or kibi unit labels
		if (UserSettingActivity.kiloUnits)
        {
			// The labels use the same kiloUnits test as the spinner array in onActivityCreated, so
			// the two must be changed together. The labels are chosen apart from binarySizes,
			// which alone sets the base.
			textViewB.setText(bitsStr + " " + getResources().getString(R.string.Bits), TextView.BufferType.EDITABLE);
			// Each row is the formatted number, one space, then a label from resources. The
			// numbers are the same strings in both branches; only the label ids differ.
			textViewK.setText(kbitsStr + " " + getResources().getString(R.string.Kbit), TextView.BufferType.EDITABLE);
			textViewM.setText(mbitsStr + " " + getResources().getString(R.string.Mbit), TextView.BufferType.EDITABLE);
			textViewG.setText(gbitsStr + " " + getResources().getString(R.string.Gbit), TextView.BufferType.EDITABLE);
			textViewT.setText(tbitsStr + " " + getResources().getString(R.string.Tbit), TextView.BufferType.EDITABLE);
			textViewP.setText(pbitsStr + " " + getResources().getString(R.string.Pbit), TextView.BufferType.EDITABLE);
			textViewE.setText(ebitsStr + " " + getResources().getString(R.string.Ebit), TextView.BufferType.EDITABLE);
			textViewZ.setText(zbitsStr + " " + getResources().getString(R.string.Zbit), TextView.BufferType.EDITABLE);
			textViewY.setText(ybitsStr + " " + getResources().getString(R.string.Ybit), TextView.BufferType.EDITABLE);

			// The plain bytes row keeps the same Bytes label in both branches; only the prefixed
			// rows switch names.
			textViewBb.setText(bytesStr + " " + getResources().getString(R.string.Bytes), TextView.BufferType.EDITABLE);
			textViewKb.setText(kbytesStr + " " + getResources().getString(R.string.KB), TextView.BufferType.EDITABLE);
			textViewMb.setText(mbytesStr + " " + getResources().getString(R.string.MB), TextView.BufferType.EDITABLE);
			textViewGb.setText(gbytesStr + " " + getResources().getString(R.string.GB), TextView.BufferType.EDITABLE);
			textViewTb.setText(tbytesStr + " " + getResources().getString(R.string.TB), TextView.BufferType.EDITABLE);
			textViewPb.setText(pbytesStr + " " + getResources().getString(R.string.PB), TextView.BufferType.EDITABLE);
			textViewEb.setText(ebytesStr + " " + getResources().getString(R.string.EB), TextView.BufferType.EDITABLE);
			textViewZb.setText(zbytesStr + " " + getResources().getString(R.string.ZB), TextView.BufferType.EDITABLE);
			textViewYb.setText(ybytesStr + " " + getResources().getString(R.string.YB), TextView.BufferType.EDITABLE);

		} else {
			// Kibi labels are shown whenever kiloUnits is off, even if binarySizes is off and the
			// values were computed with base 1000.
			textViewB.setText(bitsStr + " " + getResources().getString(R.string.Bits), TextView.BufferType.EDITABLE);
			textViewK.setText(kbitsStr + " " + getResources().getString(R.string.Kibit), TextView.BufferType.EDITABLE);
			textViewM.setText(mbitsStr + " " + getResources().getString(R.string.Mibit), TextView.BufferType.EDITABLE);
			textViewG.setText(gbitsStr + " " + getResources().getString(R.string.Gibit), TextView.BufferType.EDITABLE);
			textViewT.setText(tbitsStr + " " + getResources().getString(R.string.Tibit), TextView.BufferType.EDITABLE);
			textViewP.setText(pbitsStr + " " + getResources().getString(R.string.Pibit), TextView.BufferType.EDITABLE);
			textViewE.setText(ebitsStr + " " + getResources().getString(R.string.Eibit), TextView.BufferType.EDITABLE);
			textViewZ.setText(zbitsStr + " " + getResources().getString(R.string.Zibit), TextView.BufferType.EDITABLE);
			textViewY.setText(ybitsStr + " " + getResources().getString(R.string.Yibit), TextView.BufferType.EDITABLE);

			textViewBb.setText(bytesStr + " " + getResources().getString(R.string.Bytes), TextView.BufferType.EDITABLE);
			textViewKb.setText(kbytesStr + " " + getResources().getString(R.string.KiB), TextView.BufferType.EDITABLE);
			textViewMb.setText(mbytesStr + " " + getResources().getString(R.string.MiB), TextView.BufferType.EDITABLE);
			textViewGb.setText(gbytesStr + " " + getResources().getString(R.string.GiB), TextView.BufferType.EDITABLE);
			textViewTb.setText(tbytesStr + " " + getResources().getString(R.string.TiB), TextView.BufferType.EDITABLE);
			textViewPb.setText(pbytesStr + " " + getResources().getString(R.string.PiB), TextView.BufferType.EDITABLE);
			textViewEb.setText(ebytesStr + " " + getResources().getString(R.string.EiB), TextView.BufferType.EDITABLE);
			textViewZb.setText(zbytesStr + " " + getResources().getString(R.string.ZiB), TextView.BufferType.EDITABLE);
			textViewYb.setText(ybytesStr + " " + getResources().getString(R.string.YiB), TextView.BufferType.EDITABLE);
		}
	}

	/**
	 * Runs after onCreateView, so rootView already holds this fragment's layout. It builds the
	 * spinner's unit list and hooks up both listeners.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Create an empty ArrayAdapter for the Spinner
		NDSpinner spinner = (NDSpinner) rootView.findViewById(R.id.units_bits_spinner);
		// Backing the adapter with a new ArrayList lets clear and addAll change it. An adapter
		// built directly from a string array wraps a fixed-size list, and those calls would throw
		// UnsupportedOperationException.
		unitsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList());
		unitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(unitsAdapter);

		// Fill it with the kilo or the kibi unit names
		if (UserSettingActivity.kiloUnits) {
			// Clearing first makes sure the list holds exactly one set of names, either kilo or
			// kibi, and never both.
			unitsAdapter.clear();
			unitsAdapter.addAll(getResources().getStringArray(R.array.units_array_kilo_bits));
		} else {
			unitsAdapter.clear();
			unitsAdapter.addAll(getResources().getStringArray(R.array.units_array_kibi_bits));
		}
		// Tells the spinner to redraw from the refilled list.
		unitsAdapter.notifyDataSetChanged();

		// The selection listener is attached only after the adapter has been set and filled.
		setupUnitsSpinner();
		
		// Attach listener
		EditText et = (EditText) rootView.findViewById(R.id.edit_message_bits);
		// The editor action listener also receives this fragment, just like the spinner listener.
		// It goes on the same EditText that showConversions reads.
		et.setOnEditorActionListener(new BitsEditorActionListener(this));

	}

	/**
	 * Inflates the layout for this fragment and keeps it in the shared static field before handing
	 * it to the framework.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to the parent.
		rootView = inflater.inflate(R.layout.tab3, parent, false);
		// rootView is assigned before this return, so every later method of this class finds its
		// views through it.
		return rootView;
	}

	/**
	 * Marks the fragment as resumed, then runs the framework's own resume logic.
	 */
	@Override
	public void onResume() 
	{
		// isAdded is false while the fragment is not attached to an activity, and in that case the
		// flag is left unchanged.
		if (isAdded()) {
			resumed = true;
		}
		// Fragment requires this super call; if it is skipped, the framework throws
		// SuperNotCalledException. Here it runs after the flag has been updated.
		super.onResume();

	}
}
