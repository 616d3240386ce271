/*
 * Sends a password-reset request for the entered email or user name and closes the screen when the
 * server accepts it. onSubmitClicked trims and checks the input, then getData posts it in a map
 * under the key "email" behind the modal spinner. A status-200 reply shows the server's message
 * and goes back; other statuses show the message and keep the screen open.
 */
package com.example.boletosexpress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.boletosexpress.customs.CustomProgressDialog;
import com.example.boletosexpress.interfaces.IProgressBar;
import com.example.boletosexpress.managers.ToastManager;
import com.example.boletosexpress.models.LoginResponse;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements IProgressBar {
    private EditText edUserName;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        initViews();
        initListeners();
        initProgressBar();
    }


    private void initViews() {
        // The field's id is edUsername; its trimmed text is what gets sent as the email value.
        edUserName = findViewById(R.id.edUsername);
    }

    private void initListeners() {

    }

    public void onBackPress(View v) {
        onBackPressed();
    }

    @Override
    public void initProgressBar() {
        progressDialog = new CustomProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while the request runs.
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null)
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
    }

    @Override
    public void showProgressBar() {
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        // Dismisses only when showing, so a late or repeated hide does nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the spinner before teardown; the isShowing check makes a later call a no-op.
        hideProgressBar();
        super.onDestroy();
    }

    //============================================ Web services =========================================================


    /*
     * Do Forgot Password
     * */
    private void getData(String email) {
        showProgressBar();

        IServices services = RetrofitClient.getRetrofit().create(IServices.class);
        // The request body is a one-entry map keyed "email"; the value is whatever the user typed,
        // even a user name.
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("email", email);

        Call<LoginResponse> call = services.forgotPassword(mMap);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Hidden first, so the spinner goes away whatever the outcome.
                hideProgressBar();

                // Only HTTP 200 is handled; other HTTP codes keep the screen open with no message.
                if (response.code() == 200) {
                    try {
                        LoginResponse resetResponse = response.body();

                        if (resetResponse.getStatus() == 200) {
                            parseData(resetResponse);
                        } else
                            ToastManager.getInstance().showLongToast(ForgotPasswordActivity.this, resetResponse.getMessage());
                    } catch (Exception e) {
                        // An exception such as a null body is printed and the screen stays open.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Failure only hides the spinner; the user gets no message.
                hideProgressBar();
            }
        });
    }

    //============================================ Parsing =========================================================

    private void parseData(LoginResponse response) {
        // The toast is shown before going back; a toast outlives the activity, so the message
        // stays visible on the previous screen.
        ToastManager.getInstance().showLongToast(ForgotPasswordActivity.this, response.getMessage());
        onBackPressed();
    }

    //============================================ On Clicks =========================================================

    public void onSubmitClicked(View mView) {
        // Trims first, so input of only spaces counts as empty and shows the required error
        // instead of sending.
        String userName = edUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            edUserName.setError(getString(R.string.required));
            edUserName.setFocusable(true);
        } else {
            getData(userName);
        }
    }
}
