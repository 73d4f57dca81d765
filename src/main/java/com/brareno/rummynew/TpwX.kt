package com.brareno.rummynew

/**
 * TO HOLD THE PRIZE-WINNER SUMMARY (tpw) OF A TOURNAMENT IN THE LISTS; the app reads no field of it
 * */
class TpwX
