/*
 * Contract for showing, initialising and hiding a progress indicator.
 */
package com.example.boletosexpress.interfaces;

public interface IProgressBar {
    void showProgressBar();
    void initProgressBar();
    void hideProgressBar();
}
