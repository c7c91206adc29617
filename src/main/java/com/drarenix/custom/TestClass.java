/*
 * Holds a public static array of eleven gallery image URLs as literal strings; nothing in this
 * class reads or loads them.
 */
package com.drarenix.custom;

public class TestClass {
    /**
     * The array is mutable, so any code can replace an entry, and callers pick images by index
     * from 0 to 10.
     */
    public static String[] gall_image_array = {
            "http://i2.wp.com/gallery.example/img/2016/06/Photo-Gallery-52.jpg",
            "http://i2.wp.com/gallery.example/img/2016/06/Photo-Gallery-1.jpg",
            "http://i1.wp.com/gallery.example/img/2016/06/Photo-Gallery-17.jpg",
            "http://i0.wp.com/gallery.example/img/2016/06/Photo-Gallery-33-1.jpg",
            "http://i0.wp.com/gallery.example/img/2016/06/Photo-Gallery-34-1.jpg",
            "http://i1.wp.com/gallery.example/img/2016/06/Photo-Gallery-46.jpg",
            "http://i0.wp.com/gallery.example/img/2016/06/Photo-Gallery-24.jpg",
            "http://i1.wp.com/gallery.example/img/2016/06/Photo-Gallery-5.jpg",
            "http://i0.wp.com/gallery.example/img/2016/06/Event-Photo-Gallery-54.jpg",
            "http://i1.wp.com/gallery.example/img/2016/06/Event-Photo-Gallery-67.jpg",
            "http://i0.wp.com/gallery.example/img/2016/06/Event-Performance-29.jpg"

    };

}
