/*
 * Signs a user in. onLoginClicked reads and trims both fields and stops at the first empty one.
 * Otherwise it posts them as the "email" and "password" map entries through Retrofit, while a
 * non-cancellable progress dialog covers the screen. Only when both the HTTP code and the body
 * status are 200 does parseData save the returned user id and token and replace the whole task
 * with MainActivity. A body status other than 200 shows the server's message, and a network
 * failure shows the throwable's message.
 */
package com.example.boletosexpress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.boletosexpress.customs.CustomProgressDialog;
import com.example.boletosexpress.interfaces.IProgressBar;
import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.managers.ToastManager;
import com.example.boletosexpress.models.LoginResponse;
import com.example.boletosexpress.retrofit.IServices;
import com.example.boletosexpress.retrofit.RetrofitClient;
import com.example.boletosexpress.utils.AppConstants;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements IProgressBar{

    private EditText edUserName, edPassword;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initViews();
        initListeners();
        initProgressBar();
    }

    private void initViews() {
        edUserName = findViewById(R.id.edUsername);
        edPassword = findViewById(R.id.edPassword);
    }

    private void initListeners() {
    }

    @Override
    public void initProgressBar() {
        // One dialog is created per activity and reused by every show and hide call.
        // setCancelable(false) keeps back presses from dismissing it while a request is pending,
        // and the transparent window background leaves only the dialog's own layout visible.
        progressDialog = new CustomProgressDialog(LoginActivity.this);
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow()!=null){
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void showProgressBar() {
        if (progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the activity is destroyed, so it is not
        // left attached to a dead window.
        hideProgressBar();
        super.onDestroy();
    }

    /**
     * Takes a View so it fits the signature that a layout onClick attribute calls.
     */
    public void onLoginClicked(View view) {

        String email = edUserName.getText().toString().trim();
        String password = edPassword.getText().toString().trim();

        // Email is checked before password, so when both are empty only the username field gets
        // the error and the method returns there.
        if (TextUtils.isEmpty(email)){
            edUserName.setError(getString(R.string.required));
            edUserName.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(password)){
            edPassword.setError(getString(R.string.required));
            edPassword.setFocusable(true);
            return;
        }

        showProgressBar();
        HashMap<String,Object> map = new HashMap<>();
        map.put("email",email);
        map.put("password",password);
        RetrofitClient.getRetrofit().create(IServices.class).requestLogin(map).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideProgressBar();
                // An HTTP code other than 200 only hides the dialog and shows no message. Any
                // exception while reading the body, such as from a null body, is caught and
                // printed.
                if (response.code()==200){
                    try {
                        LoginResponse loginResponse = response.body();
                        if (loginResponse.getStatus()==200){
                            parseData(loginResponse);
                        }else {
                            ToastManager.getInstance().showLongToast(LoginActivity.this,loginResponse.getMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideProgressBar();
                ToastManager.getInstance().showLongToast(LoginActivity.this, t.getMessage());
            }
        });
    }

    private void parseData(LoginResponse loginResponse) {
        LoginResponse.LoginData loginData = loginResponse.getData();
        // These two preference keys are what the other screens read back to authorize their
        // requests.
        SharedPreferencesManager.getInstance().setSomeStringValue(LoginActivity.this, AppConstants.USER_ID,loginData.getUserId());
        SharedPreferencesManager.getInstance().setSomeStringValue(LoginActivity.this, AppConstants.TOKEN,loginData.getToken());
        // finishAffinity clears this activity and those below it in the task, so pressing back in
        // MainActivity does not return to the login screen.
        finishAffinity();
        startActivity(new Intent(LoginActivity.this,MainActivity.class));
    }

    public void onResetPassClicked(View view) {
        Intent intent = new Intent(this,ForgotPasswordActivity.class);
        startActivity(intent);
    }
}
