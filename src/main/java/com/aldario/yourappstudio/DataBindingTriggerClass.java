package com.aldario.yourappstudio;

import androidx.databinding.BindingBuildInfo;

/**
 * This is a stub class to trigger data binding
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
