/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.zenvivex.xinfutianshi.bean;

public class HomeFatherBean {
}
