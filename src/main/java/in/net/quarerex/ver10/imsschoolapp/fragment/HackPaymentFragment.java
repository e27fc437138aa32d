/*
 * Shows a receipt-style screen for a payment that is not allowed to continue. The student name and
 * admission number come from Session, the amount and transaction reference from the arguments, and
 * the time from the device clock. The status is a fixed message, and the payment id and receipt
 * number are left blank. After filling the views, it copies each displayed text into static fields
 * on Common, so anything reading those fields sees exactly what is on screen.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airpay.airpaysdk_simplifiedotp.ResponseMessage;
import com.airpay.airpaysdk_simplifiedotp.Transaction;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.TransactionModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Common;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HackPaymentFragment extends Fragment {

    View view;
    TextView Payment_Amount, Receipt_no, Admission_number;
    TextView Student_name, Transaction_date_and_time, Payment_id;
    TextView Transaction_reference_no, Trasaction_status;
    ResponseMessage resp;
    ArrayList<Transaction> transactionList;
    ImageView downloadPDF;
    DateFormat dateFormat;
    Date date;
    Session session;
    String tranamt, apTransactionID, transid, transtatus;
    /**
     * Static, so one list is shared by every instance of this fragment.
     */
    private static ArrayList<TransactionModel> arrayListTransactionModel = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Setup runs on the first call only; later calls return the cached view with the same
        // values, including the original timestamp.
        if (view == null) { //Response only first time load
            // Inflating with a null parent means the layout root's own layout_ attributes are not
            // applied to a parent.
            view = inflater.inflate(R.layout.fragment_hack_payment, null);
            session = new Session(getContext());
            // Day, short month, year and 24-hour time. The date is captured once here, so the
            // screen shows when the view was first built.
            dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
            date = new Date();

            Payment_Amount = view.findViewById(R.id.Payment_Amount);
            Receipt_no = view.findViewById(R.id.Receipt_no);
            Admission_number = view.findViewById(R.id.Admission_number);
            Student_name = view.findViewById(R.id.Student_name);
            Transaction_date_and_time = view.findViewById(R.id.Transaction_date_and_time);
            Payment_id = view.findViewById(R.id.Payment_id);
            Transaction_reference_no = view.findViewById(R.id.Transaction_reference_no);
            Trasaction_status = view.findViewById(R.id.Trasaction_status);

            // The arguments bundle must be present; of these values, only amount and transid are
            // written to the screen.
            tranamt = getArguments().getString("amount");
            apTransactionID = getArguments().getString("apTransactionID");
            transid = getArguments().getString("transid");
            transtatus = getArguments().getString("message");

            Student_name.setText(session.getstudenttname());
            Payment_Amount.setText(tranamt);
            Trasaction_status.setText("There seems to be some problem. Can not allow this transaction further.");
            Admission_number.setText(session.getadmissionno());
            Transaction_date_and_time.setText(dateFormat.format(date));
            Transaction_reference_no.setText(transid);
            Payment_id.setText("");
            Receipt_no.setText("");

            // The values are read back from the TextViews rather than the source strings, so
            // Common holds the displayed text, including the fixed status and the empty payment id
            // and receipt number.
            Common.stranstatus=  Trasaction_status.getText().toString();
            Common.stransid = Transaction_reference_no.getText().toString();
            Common.sapTransactionID=   Payment_id.getText().toString();
            Common.sdatecurrent= Transaction_date_and_time.getText().toString();
            Common.sstudenttname=Student_name.getText().toString();
            Common.sadmissionno= Admission_number.getText().toString();
            Common.sbillno=Receipt_no.getText().toString();
            Common.stranamt= Payment_Amount.getText().toString();




        }
        return view;
    }
}
