/*
 * Declares one callback, onResumeFragment, taking no arguments and returning nothing.
 */
package com.example.sportnewsapp.Adapter;

public interface FragmentLifeCycle {

    void onResumeFragment();
}
