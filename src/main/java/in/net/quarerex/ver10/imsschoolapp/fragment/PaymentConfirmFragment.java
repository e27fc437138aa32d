/*
 * Shows a payment receipt. The amount, gateway transaction id, reference id and status message
 * come from the fragment arguments; the student name, admission number and bill number come from
 * Session; the timestamp is the device clock. These fill the receipt TextViews, and the displayed
 * strings are then copied into static fields on Common. The inflated view is kept in a field, so a
 * later onCreateView returns it unchanged and skips all of this setup.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airpay.airpaysdk_simplifiedotp.ResponseMessage;
import com.airpay.airpaysdk_simplifiedotp.Transaction;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.TransactionModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Common;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PaymentConfirmFragment extends Fragment {
    private static ArrayList<TransactionModel> arrayListTransactionModel = new ArrayList<>();
    View view;
    ResponseMessage resp;
    ImageView downloadPDF;
    Session session;
    Date date;
    DateFormat dateFormat;
    TextView Payment_Amount, Receipt_no, Admission_number, Student_name, Transaction_date_and_time, Payment_id, Transaction_reference_no, Trasaction_status;

    String tranamt, apTransactionID, transid, transtatus;

    ArrayList<Transaction> transactionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is cached across calls, so the arguments and Session values are read only once,
        // when the fragment first builds its view.
        if (view == null) {
            // With a null parent, the root's layout_ attributes are not resolved against the
            // container.
            view = inflater.inflate(R.layout.fragment_payment_confirm, null);
            session = new Session(getContext());

            // The pattern gives a two-digit day, the month abbreviated in the default locale, a
            // four-digit year and 24-hour time with seconds.
            dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
            // The time is captured when the view is first built, so the receipt shows when this
            // screen opened rather than a time reported by the gateway.
            date = new Date();


            Payment_Amount = (TextView) view.findViewById(R.id.Payment_Amount);
            Receipt_no = (TextView) view.findViewById(R.id.Receipt_no);
            Admission_number = (TextView) view.findViewById(R.id.Admission_number);
            Student_name = (TextView) view.findViewById(R.id.Student_name);
            Transaction_date_and_time = (TextView) view.findViewById(R.id.Transaction_date_and_time);
            Payment_id = (TextView) view.findViewById(R.id.Payment_id);
            Transaction_reference_no = (TextView) view.findViewById(R.id.Transaction_reference_no);
            Trasaction_status = (TextView) view.findViewById(R.id.Trasaction_status);
            downloadPDF = (ImageView) view.findViewById(R.id.downloadPDF);
            // Requires an arguments Bundle with these four keys; getString returns null for a
            // missing key, and a null "message" would throw at the equalsIgnoreCase call below.
            tranamt = getArguments().getString("amount");
            apTransactionID = getArguments().getString("apTransactionID");
            transid = getArguments().getString("transid");
            transtatus = getArguments().getString("message");
            Log.i("sdsddfasfasf", tranamt + "__" + apTransactionID + "__" + transid + "__" + transtatus);

            Student_name.setText(session.getstudenttname());
            Payment_Amount.setText(tranamt);
            // Any casing of "success" is shown as "Successful"; any other status text is shown
            // exactly as received.
            if (transtatus.equalsIgnoreCase("Success")) {
                Trasaction_status.setText("Successful");
            } else {
                Trasaction_status.setText(transtatus);
            }
            Admission_number.setText(session.getadmissionno());
            Transaction_date_and_time.setText(dateFormat.format(date));
            Transaction_reference_no.setText(transid);
            Payment_id.setText(apTransactionID);
            Receipt_no.setText(session.getbillno());

            // Values are read back from the TextViews, so Common holds the displayed form, for
            // example "Successful" rather than the raw "success".
            Common.stranstatus=Trasaction_status.getText().toString();
            Common.stransid=Transaction_reference_no.getText().toString();
            Common.sapTransactionID=Payment_id.getText().toString();
            Common.sdatecurrent=Transaction_date_and_time.getText().toString();
            Common.sstudenttname=Student_name.getText().toString();
            Common.sadmissionno=Admission_number.getText().toString();
            Common.sbillno=Receipt_no.getText().toString();
            Common.stranamt=Payment_Amount.getText().toString();

            downloadPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return view;
    }

    private void openFile() {
        File outputDir = new File(Environment.getExternalStorageDirectory() + Common.PATH_PRODUCT_REPORT);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        String FILENAME = "FEE_REPORT.pdf";
        String filePath = Environment.getExternalStorageDirectory().toString() + Common.PATH_PRODUCT_REPORT + FILENAME;
        File file = new File(filePath);
        Common.openDocs(getContext(), file, "application/pdf");
    }

}
