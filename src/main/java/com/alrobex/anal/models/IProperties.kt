/*
 * Marker type that lets AnalBody carry any event-properties class, such as EventPropertiesFb.
 */
package com.alrobex.anal.models

interface IProperties
