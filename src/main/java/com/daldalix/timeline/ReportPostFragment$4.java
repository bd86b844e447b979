package com.daldalix.timeline;

class ReportPostFragment$4 {
}
