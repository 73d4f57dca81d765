/*
 * Empty package-private class with no fields or methods.
 */
package com.brareno.Models;

class ChildResponseDetail {
}
