package com.daldalix.gallery;

class NewGalleryFragment$2 {
}
