#!/usr/bin/env python3
"""Puts back into the generated R classes the android: attrs of a library's styleable that API 29's
framework (the one Debian's aapt links against) lacks, so that library code which reads them finds
its R field, with the attr's id as the API 35 runtime has it.

Usage: add-new-attrs.py GENERATED_R_FOLDER
"""
import os, re, sys

# styleable, android attr, its id in android.R.attr of API 35 (javap -constants on android-all)
NEW_ATTRS = [('ColorStateListItem', 'lStar', 0x01010647)]

root = sys.argv[1]
for folder, _, files in os.walk(root):
    if 'R.java' not in files:
        continue
    path = os.path.join(folder, 'R.java')
    t = open(path, encoding='utf-8').read()
    changed = False
    for styleable, attr, attr_id in NEW_ATTRS:
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, t)
        if not m or ' %s_android_%s ' % (styleable, attr) in t:
            continue
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for v in ids if v < attr_id)
        ids.insert(pos, attr_id)
        t = t[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % v for v in ids) + '\n        ' + t[m.end(2):]
        def shift(f):
            i = int(f.group(2))
            return '%s = %d;' % (f.group(1), i + 1 if i >= pos else i)
        t = re.sub(r'(public static final int %s_\w+) = (\d+);' % styleable, shift, t)
        t = t.replace(m.group(1), 'public static final int %s_android_%s = %d;\n        %s'
                      % (styleable, attr, pos, m.group(1)), 1)
        changed = True
    if changed:
        open(path, 'w', encoding='utf-8').write(t)
