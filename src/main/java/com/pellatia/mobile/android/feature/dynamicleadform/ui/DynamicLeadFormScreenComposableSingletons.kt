/*
 * Holds fixed composable lambdas for the lead form: gray text placeholders, a dollar prefix, a
 * calendar icon and a date-picker title. Each is stored once as a val on an object, so every
 * caller gets the same lambda instance instead of building a new one. Colors and typography are
 * read from MaterialTheme when each lambda runs, so they follow the surrounding theme.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object DynamicLeadFormScreenComposableSingletons {
    internal val maxRentBudgetPlaceholder: @Composable () -> Unit = { 
        Text("Max Rent Budget", color = Color.Gray, style = MaterialTheme.typography.body2) 
    }
    /**
     * The dollar prefix uses the theme's onSurface color and body1, unlike the fixed gray body2 of
     * the placeholders.
     */
    internal val maxRentBudgetCurrencySymbol: @Composable () -> Unit = { 
        Text("$", color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body1) 
    }
    /**
     * Only a hint for the expected month/day/year order; it does not format or check input.
     */
    internal val moveInDatePlaceholder: @Composable () -> Unit = { 
        Text("MM/DD/YYYY", color = Color.Gray, style = MaterialTheme.typography.body2) 
    }
    
    /**
     * Tinted with the theme's primary color; the content description is the text accessibility
     * services read out.
     */
    internal val moveInDateIcon: @Composable () -> Unit = { 
        Icon(
            Icons.Default.DateRange, 
            contentDescription = "Select date",
            tint = MaterialTheme.colors.primary
        ) 
    }
    
    /**
     * The 24dp start and 16dp top padding set the title's inset inside whatever container shows
     * it.
     */
    internal val datePickerTitle: @Composable () -> Unit = { 
        Text("Select date", modifier = Modifier.padding(start = 24.dp, top = 16.dp)) 
    }
    
    /**
     * Same text and style as maxRentBudgetPlaceholder, but held as a separate lambda instance.
     */
    internal val secondMaxRentBudgetPlaceholder: @Composable () -> Unit = { 
        Text("Max Rent Budget", color = Color.Gray, style = MaterialTheme.typography.body2) 
    }
    
    internal val secondMaxRentBudgetCurrencySymbol: @Composable () -> Unit = { 
        Text("$", color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body1) 
    }
    
    /**
     * Gray body2 hint for the free-text message field.
     */
    internal val customMessagePlaceholder: @Composable () -> Unit = { 
        Text("Message", color = Color.Gray, style = MaterialTheme.typography.body2) 
    }
}
