/*
 * Shows a dialog whose header text and background color depend on the type argument, with the
 * message below and an OK button that dismisses it. newInstance puts both values in the arguments
 * bundle, and onCreateView reads them back from there. Because they travel in the arguments, the
 * values are restored when the system recreates the fragment.
 */
package com.example.boletosexpress.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.boletosexpress.R;
import com.example.boletosexpress.databinding.DialogFragmentResultBinding;

/**
 * Shows the verdict on a scanned ticket: type 1 valid, type 0 invalid, with the server's message.
 */
public class ResultDialogFragment extends DialogFragment {
    private static final String ARG_TYPE = "type";
    private static final String ARG_MESSAGE = "message";

    public static ResultDialogFragment newInstance(int type, String message) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_MESSAGE, message);
        ResultDialogFragment fragment = new ResultDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogFragmentResultBinding binding = DialogFragmentResultBinding.inflate(inflater, container, false);
        // Only 1 counts as valid. Any other value shows the invalid header on red, and so does a
        // missing type, because it reads as 0.
        if (requireArguments().getInt(ARG_TYPE) == 1) {
            binding.tvHeader.setText(R.string.valid_ticket);
            binding.rlDialog.setBackgroundResource(android.R.color.holo_green_dark);
        } else {
            binding.tvHeader.setText(R.string.invalid_ticket);
            binding.rlDialog.setBackgroundResource(android.R.color.holo_red_dark);
        }
        // A null message leaves the text view empty, because TextView shows null as no text.
        binding.tvMessage.setText(requireArguments().getString(ARG_MESSAGE));
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return binding.getRoot();
    }
}
