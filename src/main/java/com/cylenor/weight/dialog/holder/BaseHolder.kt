/*
 * Base type that pairs a holder with the root view it manages.
 */
package com.cylenor.weight.dialog.holder

import android.view.View

abstract class BaseHolder(val view: View)
