/*
 * Class with no members; it declares no fields, constructors or methods.
 */
package com.ZI.BPN.mobileWorker;

class EmptyHolder  {
}
